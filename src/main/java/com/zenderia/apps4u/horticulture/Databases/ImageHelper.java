package com.zenderia.apps4u.horticulture.Databases;

/**
 * One stored image of ImageDBSQLiteHelper. The id stays null when no row was found.
 */
public class ImageHelper {
    private String imageId;
    private byte[] imageByteArray;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public byte[] getImageByteArray() {
        return imageByteArray;
    }

    public void setImageByteArray(byte[] imageByteArray) {
        this.imageByteArray = imageByteArray;
    }
}
