/*
 * Preloads two missing videos while holding VideoCache's lock, so the count stays at 2 during the
 * call. After the lock is let go, it polls up to about five seconds for the count to reach 0 and
 * checks that no player was kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VideoCacheTest
{
    private static int pendingLoads(VideoCache cache) throws Exception
    {
        return ((Integer)Phone.field(cache, "pendingLoads")).intValue();
    }

    @Test
    public void preloadRunsTheLoaderInAThreadOfItsOwn() throws Exception
    {
        // the loader waits for the lock that this thread holds; each missing file is counted off
        VideoCache cache = VideoCache.getInstance();
        synchronized (VideoCache.getLock())
        {
            cache.preload(new String[] {"/project/videos/intro.3gp", "/project/videos/outro.3gp"});
            assertEquals(2, pendingLoads(cache));
        }
        for (int i = 0; i < 500 && pendingLoads(cache) > 0; i++)
            Thread.sleep(10);
        assertEquals(0, pendingLoads(cache));
        assertTrue(VideoCache.getPlayers(cache).isEmpty());
    }
}
