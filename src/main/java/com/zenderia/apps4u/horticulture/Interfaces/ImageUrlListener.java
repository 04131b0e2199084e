package com.zenderia.apps4u.horticulture.Interfaces;

/**
 * Passes an image address back to the caller.
 */
public interface ImageUrlListener {
    //interface method to pass back an image url
    void getImageUrl(String url);
}
