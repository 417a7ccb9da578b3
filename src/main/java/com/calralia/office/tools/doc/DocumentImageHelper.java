package com.calralia.office.tools.doc;

import com.calralia.office.IResourceManager;

/**
 * Turns base64 image data into a resource-manager entry and an image url built from the entry's
 * uid.
 */
public class DocumentImageHelper {

    /**
     * Adds the base64 encoded image data to the resource manager and
     * returns an image url based on the uid of the added resource.
     *
     * @param resourceManager
     *            the resource manager which receives the image data
     * @param imageData
     *            the base64 encoded image data, optionally as data url
     * @param imageFolder
     *            the folder prefix of the image url
     * @return the image url, or null
     */
    static public String getImageUrlFromImageData(IResourceManager resourceManager, String imageData, String imageFolder) {
        String imageUrl = null;
        if(imageData != null) {
            // A uid of 0 means the data was not added, and null is returned.
            long uid = resourceManager.addBase64(imageData);
            if(uid != 0) {
                imageUrl = imageFolder + "uid" + Long.toHexString(uid);
                final String basePattern = "base64,";
                final String dataPattern = "data:image/";
                int pos = imageData.indexOf(basePattern);
                if(imageData.startsWith(dataPattern)) {
                    // For "data:image/png;base64,..." the text from after "data:image/" up to the
                    // character before "base64," is "png", so the url ends in ".png".
                    imageUrl += '.' + imageData.substring(dataPattern.length(), pos - 1);
                }
            }
        }
        return imageUrl;
    }

}
