// Stand-in for javabuilder's MWFunctionSignature: a MATLAB function's name and argument limits.
package com.mathworks.toolbox.javabuilder.internal;

public record MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                                  int maxInputs, boolean hasVarargin)
{
}
