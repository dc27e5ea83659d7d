/*
 * Holds a single nullable Boolean, is_push, through a plain getter and setter.
 */
package ru.bravilor.data.oldapi.response;

public class ConfirmPushResult
{
    private Boolean is_push;

    public Boolean getIs_push()
    {
        return is_push;
    }

    public void setIs_push(Boolean is_push)
    {
        this.is_push = is_push;
    }
}
