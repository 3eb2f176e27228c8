// Stands in for the more-apps SDK's file model (com.nordetix.apps.model.BaseFile): holds the values ContentResolverUtils reads from a media store row.
package com.nordetix.apps.model;

public class BaseFile {

    private final int id;
    private final String path;
    private final String displayName;
    private final long dateAdded;
    private final long size;

    /** dateAdded in milliseconds, size in bytes. */
    public BaseFile(int id, String path, String displayName, long dateAdded, long size) {
        this.id = id;
        this.path = path;
        this.displayName = displayName;
        this.dateAdded = dateAdded;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getSize() {
        return size;
    }
}
