/*
 * Rolls a picker two hundred times and checks that each roll gives two different options, each 1
 * or 2, with exactly one of the two slots chosen, and that each slot is chosen at least once
 * overall.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChoicePickerTest
{
    @Test
    public void rollPicksTwoDifferentOptionsAndChoosesOne() throws Exception
    {
        ChoicePicker picker = new ChoicePicker();
        picker.setMaxValue(3);
        boolean choseFirst = false;
        boolean choseSecond = false;
        for (int i = 0; i < 200; i++)
        {
            picker.roll();
            int first = picker.getOption(1);
            int second = picker.getOption(2);
            assertTrue(first >= 1 && first <= 2 && second >= 1 && second <= 2 && first != second);
            assertTrue(picker.getChosen() == first || picker.getChosen() == second);
            assertTrue(picker.isChosen(1) != picker.isChosen(2));
            choseFirst |= picker.isChosen(1);
            choseSecond |= picker.isChosen(2);
        }
        assertTrue(choseFirst && choseSecond);
    }
}
