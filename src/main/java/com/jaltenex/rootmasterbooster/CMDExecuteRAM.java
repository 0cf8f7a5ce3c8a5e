package com.jaltenex.rootmasterbooster;

/**
 * The memory screen's command runner: the same as CMDExecuteCPU.
 */
public class CMDExecuteRAM extends CMDExecuteCPU {
}
