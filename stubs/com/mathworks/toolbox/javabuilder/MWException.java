// Stand-in for javabuilder's MWException: the error of a failed component call.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
