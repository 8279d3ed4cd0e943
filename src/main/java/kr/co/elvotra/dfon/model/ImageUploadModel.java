/*
 * Holds an image upload result as a status string plus an error description, both with getters and
 * setters and no validation. Unlike ErrorModel, the status here is a String, not an int code.
 */
package kr.co.elvotra.dfon.model;

// 사진 업로드에 관한 데이터
public class ImageUploadModel
{
    String error_description;
    String status;

    public String getError_description()
    {
        return error_description;
    }

    public String getStatus()
    {
        return status;
    }

    public void setError_description(String error_description)
    {
        this.error_description = error_description;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
