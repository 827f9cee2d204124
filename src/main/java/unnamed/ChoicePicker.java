/*
 * Draws two different nonzero random numbers below maxValue (10 by default) and picks one of them
 * at nearly even odds. The getters report both options and the pick, and they return zeros until
 * roll has run.
 */
package unnamed;

import java.util.Random;

public final class ChoicePicker 
{
	private int maxValue;
	
	private int first;
	
	private int second;
	
	private int chosen;
	
	
	
	public ChoicePicker()
	{
		first=0;
		second=0;
		chosen=0;
		maxValue=10;
	}
	
	
	public final void setMaxValue(int max)
	{
		maxValue=max;
	}
	
	public final void roll()
	{
		
		first=0;
		second=0;
			
		
		Random rand = new Random();
		
		while(first==0)
		{
			first=rand.nextInt(maxValue);
		}
		while(second==0||second==first)
			second=rand.nextInt(maxValue);
		
		
		Random randChoice = new Random();
		
		chosen=0;
		
		while(chosen==0||chosen==1000)
		{
			chosen=randChoice.nextInt(1000);
		}
		
		// At this point chosen is between 1 and 999, so 500 of the 999 draws pick first and 499
		// pick second; a draw of exactly 500 goes to first.
		if(chosen<=500)
		{
			chosen=first;
		}
		else if(	chosen>500)
		{
			chosen=second;
		}
			
		
	}
	
	public final int getChosen()
	{
		return chosen;
	}
	
	public final int getOption(int whichOne)
	{
		if(whichOne==1)
			return first;
		if(whichOne==2)
			return second;
		else
			return 1;
	}
	
	
	public final boolean isChosen(int id)
	{
		if(id==1&&chosen==first)
			return true;
		if(id==2&&chosen==second)
			return true;
		
		return false;
	}

}
