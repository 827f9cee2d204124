package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the best score of each level in the phone's record store, one store a level named
 * "score" and the level number, holding the score as text in its first record.
 */
public final class ScoreManager
{
    /** {singleton} The singleton instance */
    private static final ScoreManager instance = new ScoreManager();

    /** {singleton} Private constructor, prevents initialization from outside */
    private ScoreManager()
    {
    }

    public static ScoreManager getInstance()
    {
        return instance;
    }

    /**
     * Stores the score for the level unless a higher one is stored already.
     */
    public static void record(int level, int score)
    {
        try
        {
            // true creates the store on first use, so a level with no score yet gets an empty
            // store.
            RecordStore store = RecordStore.openRecordStore("score" + level, true);
            try
            {
                byte[] data = Integer.toString(score).getBytes();
                // An empty store gets the score as record 1, the first id a record store hands
                // out.
                if (store.getNumRecords() == 0)
                {
                    store.addRecord(data, 0, data.length);
                }
                else if (score > Integer.parseInt(new String(store.getRecord(1))))
                {
                    // Only a strictly higher score replaces record 1; a tie keeps the stored one.
                    store.setRecord(1, data, 0, data.length);
                }
            }
            finally
            {
                // Closed in every case, also when a record cannot be read.
                store.closeRecordStore();
            }
        }
        catch (RecordStoreException ex)
        {
            // A failed store loses this score; the game goes on.
            ex.printStackTrace();
        }
    }
}
