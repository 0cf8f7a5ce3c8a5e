// Stand-in for HoloGraphLibrary's Bar, which no registry serves: written from this app's callers.
package com.echo.holographlibrary;

/** One bar of a BarGraph: its label, colour and value, 0 to 100. */
public class Bar {
    private String name;
    private int color;
    private float value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
