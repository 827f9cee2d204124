package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FootballExpertMidletTest
{
    @Test
    public void startShowsTheLevelSelectScreenAtLevelZero() throws Exception
    {
        Phone.boot();
        assertTrue(Phone.current() instanceof LevelSelectScreen);
        assertEquals(0, GameProgress.getInstance().getLevel());
    }
}
