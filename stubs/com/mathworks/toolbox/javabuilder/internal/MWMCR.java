// Stand-in for javabuilder's MWMCR and the MATLAB Runtime behind it: extracts the component's CTF
// archive (a zip of its MATLAB code) and runs each call in GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR
{
    /** Writes each output as a line: S char codes, M rows columns values, or E error. */
    private static final String SCRIPT = """
        args = {$ARGS};
        outs = cell(1, $NARGOUT);
        fid = fopen($FILE, 'w');
        try
          $OUTS$NAME(args{:});
          for v = outs
            v = v{1};
            if ischar(v)
              fprintf(fid, 'S%s\\n', sprintf(' %d', double(v)));
            elseif isnumeric(v) || islogical(v)
              fprintf(fid, 'M %d %d%s\\n', rows(v), columns(v), sprintf(' %.17g', v.'));
            else
              error('no Java form for a %s', class(v));
            end
          end
        catch err
          fprintf(fid, 'E %s', err.message);
        end
        fclose(fid);
        """;

    private final File fDir;
    private boolean fDisposed;

    private MWMCR(File dir)
    {
        fDir = dir;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        File dir = options.getExtractLocation().getDirectory(componentId);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(componentName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                file.getParentFile().mkdirs();
                if (!entry.isDirectory()) {
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot open the CTF archive: " + e.getMessage());
        }
        return new MWMCR(dir);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with as many outputs as lhs has elements, and sets them into lhs. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The MCR instance is disposed");
        }
        if (!signature.hasVarargin() && rhs.size() > signature.maxInputs()) {
            throw new MWException("Too many inputs to " + signature.name() + ": " + rhs.size()
                                  + ", at most " + signature.maxInputs());
        }
        if (!signature.hasVarargout() && lhs.size() > signature.maxOutputs()) {
            throw new MWException("Too many outputs from " + signature.name() + ": " + lhs.size()
                                  + ", at most " + signature.maxOutputs());
        }
        StringJoiner args = new StringJoiner(", ");
        for (Object arg : rhs) {
            args.add(literal(arg));
        }
        File result = null;
        try {
            result = File.createTempFile("mwmcr", ".out");
            String script = SCRIPT.replace("$ARGS", args.toString())
                .replace("$NARGOUT", String.valueOf(lhs.size()))
                .replace("$FILE", literal(result.getPath()))
                .replace("$OUTS", lhs.isEmpty() ? "" : "[outs{:}] = ")
                .replace("$NAME", signature.name());
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--no-history",
                                                "--eval", script)
                .directory(fDir).redirectErrorStream(true).start();
            octave.getInputStream().transferTo(System.out);
            System.out.flush();
            if (octave.waitFor() != 0) {
                throw new MWException("octave-cli exited with code " + octave.exitValue());
            }
            List<String> lines = Files.readAllLines(result.toPath());
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).startsWith("E ")) {
                    throw new MWException(String.join("\n", lines.subList(i, lines.size())).substring(2));
                }
                lhs.set(i, value(lines.get(i).split(" ")));
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e.getMessage());
        } finally {
            if (result != null) {
                result.delete();
            }
        }
    }

    /** Calls the function with the arguments as char arrays and no outputs. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(Collections.emptyList(), Arrays.asList(args), signature);
    }

    public void dispose()
    {
        // In this stub, disposing only sets the flag that makes invoke refuse later calls and
        // releases nothing, unlike the MATLAB Runtime, which frees the instance's resources.
        fDisposed = true;
    }

    private static String literal(Object value) throws MWException
    {
        if (value instanceof String) {
            String text = ((String) value).replace("'", "''");
            return "['" + text.replace("\n", "', char(10), '").replace("\r", "', char(13), '") + "']";
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Number) {
            return Double.toString(((Number) value).doubleValue()).replace("Infinity", "Inf");
        }
        if (value != null && value.getClass().isArray()) {
            StringJoiner items = new StringJoiner(value.getClass().getComponentType().isArray() ? "; " : ", ",
                                                  "[", "]");
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(literal(Array.get(value, i)));
            }
            return items.toString();
        }
        throw new MWException("No MATLAB form for the input " + value);
    }

    private static Object value(String[] fields)
    {
        if (fields[0].equals("S")) {
            byte[] bytes = new byte[fields.length - 1];
            for (int i = 1; i < fields.length; i++) {
                bytes[i - 1] = (byte) Integer.parseInt(fields[i]);
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }
        int rows = Integer.parseInt(fields[1]);
        int columns = Integer.parseInt(fields[2]);
        double[][] matrix = new double[rows][columns];
        for (int k = 0; k < rows * columns; k++) {
            matrix[k / columns][k % columns] = Double.parseDouble(fields[3 + k].replace("Inf", "Infinity"));
        }
        if (rows * columns == 1) {
            return matrix[0][0];
        }
        return matrix;
    }
}
