package com.lanvoro.android.entity;

/**
 * An album folder on the device: its path, how many images it holds and the newest of them.
 */
public class FoldEntity {

    private String pathName;
    private int fileCount;
    private String firstImagePath;

    public FoldEntity(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
