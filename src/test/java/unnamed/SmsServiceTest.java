/*
 * Boots the idle emulator phone once, then sends text messages through SmsService and counts the
 * success and failure notices its listener receives. A send returns when the first notice arrives,
 * or fails the test after ten seconds. The counts are read only after a short extra wait. The
 * delivery test captures standard output to find the outbox line for the message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** SmsService through the emulator's sms:// connection (the outbox in stubs/). */
public class SmsServiceTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Phone.bootIdle();
    }

    /**
     * Both notices release the same one-shot latch, so waiting returns on whichever comes first.
     * The counts are volatile so the test thread sees values written by whichever thread delivers
     * the notice.
     */
    private static final class Result implements ResultListener
    {
        final CountDownLatch done = new CountDownLatch(1);
        volatile int successes;
        volatile int failures;

        public void onSuccess()
        {
            successes++;
            done.countDown();
        }

        public void onFailure()
        {
            failures++;
            done.countDown();
        }
    }

    private static Result send(String text, String number, int maxTries) throws Exception
    {
        SmsService service = new SmsService();
        Result result = new Result();
        service.setListener(result);
        service.sendSms(text, number, maxTries);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        // a second notice would come soon after the first
        Thread.sleep(200);
        return result;
    }

    @Test
    public void sentMessageReachesTheOutboxAndTellsSuccess() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush is on so each println reaches the buffer at once, and the finally block puts
        // the console back even when the send fails.
        System.setOut(new PrintStream(out, true));
        Result result;
        try
        {
            result = send("hello", "5550100", 3);
        }
        finally
        {
            System.setOut(console);
        }
        assertEquals(1, result.successes);
        assertEquals(0, result.failures);
        assertTrue(out.toString().contains("SMS to 5550100: hello"));
    }

    @Test
    public void failingMessageIsTriedAgainThenTellsFailureOnce() throws Exception
    {
        // Three tries are allowed, yet exactly one failure notice and no success may arrive.
        Result result = send("hello", "", 3);
        assertEquals(0, result.successes);
        assertEquals(1, result.failures);
    }
}
