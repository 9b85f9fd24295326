package com.bradezo.tiyus.NetWork.request;

import java.io.File;

/**
 * An upload: the file and its type, sent as multipart by BasicModule.fileUpload.
 */
public class UploadHeadReq {
    /**
     * There are no setters, so file and type are fixed once built. The constructor checks neither
     * for null.
     */
    private File file;
    private String type;

    public UploadHeadReq(File file, String type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public String getType() {
        return type;
    }
}
