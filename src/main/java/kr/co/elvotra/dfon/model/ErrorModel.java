/*
 * Holds an error as an int code and a description string, both readable and writable.
 * LookReturnModel extends it to add extra data alongside the same two fields.
 */
package kr.co.elvotra.dfon.model;

///////////////////////////////////////////
// 시스템 에러 결과를 저장할 에러 모델
public class ErrorModel
{
    /**
     * Reads 0 until it is set.
     */
    int error;
    String error_description;

    public int getError()
    {
        return error;
    }

    public String getError_description()
    {
        return error_description;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public void setError_description(String error_description)
    {
        this.error_description = error_description;
    }
}
