/*
 * Runs wavreq's GarroNex through each constructor and calling form, and checks its two outputs,
 * how bad calls and disposed instances fail, and what main prints. The expected pairs match the
 * number of inputs after the output count and the sum of all their elements, so each can be
 * recomputed by hand.
 */
package GarroNex;

import static org.junit.jupiter.api.Assertions.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class wavreqTest
{
    @Test
    void defaultConstructorReturnsBothComputedOutputs() throws Exception
    {
        wavreq w = new wavreq();
        // The leading 2 asks for two outputs. 4.0 counts the four remaining inputs, and 23.5 is
        // 1.5+1+2+3+4+5+6+1, with true counted as 1.
        Object[] out = w.GarroNex(2, 1.5, new int[] {1, 2}, new double[][] {{3, 4}, {5, 6}}, true);
        assertArrayEquals(new Object[] {4.0, 23.5}, out);
        w.dispose();
    }

    @Test
    void pathConstructorNeedsTheArchiveInTheFolder(@TempDir Path dir) throws Exception
    {
        // The archive is copied from the classpath beside wavreq into the temporary folder, so
        // that the path constructor finds it there.
        try (InputStream ctf = wavreq.class.getResourceAsStream("GarroNex.ctf")) {
            Files.copy(ctf, dir.resolve("GarroNex.ctf"));
        }
        wavreq w = new wavreq(dir.toString());
        assertArrayEquals(new Object[] {1.0, 7.0}, w.GarroNex(2, 7));
        w.dispose();
        String empty = Files.createDirectory(dir.resolve("empty")).toString();
        // A folder without the archive fails at construction, and the message names the missing
        // file.
        MWException e = assertThrows(MWException.class, () -> new wavreq(empty));
        assertTrue(e.getMessage().contains("GarroNex.ctf"), e.getMessage());
    }

    @Test
    void optionsWithoutCtfSourceUseTheArchiveBesideTheFactory(@TempDir Path dir) throws Exception
    {
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(dir.toString()));
        wavreq w = new wavreq(options);
        // The caller's options still have no source afterwards, so wavreq does not set one on the
        // object it was given.
        assertNull(options.getCtfSource());
        assertArrayEquals(new Object[] {2.0, 3.0}, w.GarroNex(2, 1, 2));
        // The archive's files are extracted under the given location, in a folder named by the
        // component id.
        assertTrue(Files.exists(dir.resolve("WaveReq_F11E5EB8679C935E9F5D54DB5C0D5536/GarroNex.m")));
        w.dispose();
    }

    @Test
    void listAndArrayFormsFillTheCallersOutputs() throws Exception
    {
        wavreq w = new wavreq();
        List<Object> lhs = new ArrayList<>(Arrays.asList(null, null));
        // In the list form the size of lhs, here two, sets the output count, and the outputs are
        // written into lhs in place.
        w.GarroNex(lhs, List.of(2, 3));
        assertEquals(List.of(2.0, 5.0), lhs);
        Object[] out = new Object[1];
        // The string "4" counts as one input with a total of 4, but only the first output, 1.0,
        // fits in the one-element array.
        w.GarroNex(out, new Object[] {"4"});
        assertArrayEquals(new Object[] {1.0}, out);
        w.dispose();
    }

    @Test
    void badCallsThrow() throws Exception
    {
        wavreq w = new wavreq();
        // Three outputs are more than GarroNex allows, as the "Too many outputs" message in the
        // remote test shows.
        assertThrows(MWException.class, () -> w.GarroNex(3));
        // Java takes the Object[16] as the varargs array itself, so this call passes sixteen null
        // inputs.
        assertThrows(MWException.class, () -> w.GarroNex(1, new Object[16]));
        MWException e = assertThrows(MWException.class, () -> w.GarroNex(1, "x"));
        // The whole message is the function's own error text, with no prefix added on the Java
        // side.
        assertEquals("GarroNex: input 1, 'x', is not a number", e.getMessage());
        // A negative output count surfaces as Java's NegativeArraySizeException instead of as an
        // MWException.
        assertThrows(NegativeArraySizeException.class, () -> w.GarroNex(-1));
        w.dispose();
    }

    @Test
    void disposedInstancesRefuseCalls() throws Exception
    {
        wavreq one = new wavreq();
        wavreq two = new wavreq();
        one.dispose();
        assertThrows(MWException.class, () -> one.GarroNex(1));
        // disposeAllInstances also reaches two, which was never disposed on its own.
        wavreq.disposeAllInstances();
        assertThrows(MWException.class, () -> two.GarroNex(1));
    }

    @Test
    void mainPrintsTheDisplayOrTheStackTrace()
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Both streams share one buffer, so the display and a stack trace are captured whichever
        // stream main writes them to.
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            wavreq.main(new String[] {"1", "2.5"});
            // The two text arguments count as two inputs and sum to 3.5.
            assertEquals("count = 2\ntotal = 3.5\n", printed.toString());
            printed.reset();
            wavreq.main(new String[] {"1", "x"});
            // A printed stack trace starts with the exception's class name and message, here the
            // error for the second argument.
            assertTrue(printed.toString().startsWith(MWException.class.getName() + ": GarroNex: input 2"));
        } finally {
            // Restoring the streams in finally keeps later tests from writing into the buffer,
            // even when an assertion fails.
            System.setOut(out);
            System.setErr(err);
        }
    }
}
