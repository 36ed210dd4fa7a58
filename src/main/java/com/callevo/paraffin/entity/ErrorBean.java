package com.callevo.paraffin.entity;

/**
 * Error reply of the token endpoint; only the description is shown to the user.
 */
public class ErrorBean {

    /**
     * Named after the reply's key, so renaming it without a mapping would leave it null.
     */
    private String error_description;

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
