package com.jaltenex.rootmasterbooster;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

/**
 * Runs a command in a folder and returns all it printed, errors included.
 */
public class CMDExecuteCPU {

    public String run(String[] args, String workDirectory) throws IOException {
        Process process = new ProcessBuilder(args).directory(new File(workDirectory)).redirectErrorStream(true).start();
        Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A");
        String result = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return result;
    }
}
