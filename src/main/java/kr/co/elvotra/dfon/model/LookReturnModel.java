/*
 * Adds an additional_info object to ErrorModel's error code and description; RemainingCount
 * carries a single int, remaining_count.
 */
package kr.co.elvotra.dfon.model;

// 간단히 데이터를 받을때 쓸 모델
@SuppressWarnings("unused")
public class LookReturnModel extends ErrorModel
{
    RemainingCount additional_info;

    /**
     * Returns the stored object, which is null if it was never assigned, so check it before
     * calling getRemaining_count.
     */
    public RemainingCount getAdditional_info()
    {
        return additional_info;
    }

    public static class RemainingCount
    {
        int remaining_count;

        public int getRemaining_count()
        {
            return remaining_count;
        }
    }
}
