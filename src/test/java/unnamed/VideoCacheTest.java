package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class VideoCacheTest
{
    @Test
    public void preloadRunsTheLoaderInAThreadOfItsOwn() throws Exception
    {
        // this emulator makes no video player, so the loader stops at the first file
        final Thread[] loader = new Thread[1];
        final CountDownLatch stopped = new CountDownLatch(1);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {
            public void uncaughtException(Thread thread, Throwable error)
            {
                loader[0] = thread;
                stopped.countDown();
            }
        });

        VideoCache cache = VideoCache.getInstance();
        cache.preload(new String[] {"/project/videos/intro.3gp"});
        assertEquals(1, ((Integer)Phone.field(cache, "pendingLoads")).intValue());
        assertTrue(stopped.await(10, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), loader[0]);
        assertTrue(VideoCache.getPlayers(cache).isEmpty());
    }
}
