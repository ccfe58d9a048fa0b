/*
 * Runs Crusher, Shovel and Truck threads against each other. The first test attaches one truck to
 * a crusher and a shovel, polls until the truck carries ore, then stops the truck, shovel and
 * crusher in that order, joins every thread and parses the truck's stats text. The second queues
 * trucks on a crusher before it starts, captures System.out, and reads the order of the "Crusher
 * is handling" lines to check that a priority shovel is served first only when enabled.
 */
package renvitec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class HaulageTest
{
	@Test
	public void truckHaulsOneLoadAndBlankTruckIsRefused() throws Exception
	{
		Crusher oCrusher = new Crusher();
		oCrusher.setCrusherName("Ace");
		Shovel oShovel = new Shovel(1);
		Truck oTruck = new Truck(1, 20, "Alan Mercer");
		oTruck.attachCrusher(oCrusher);
		oTruck.attachShovel(oShovel);
		// Built without arguments and attached to nothing; it is expected to end with no ore and
		// to finish without jobFinished.
		Truck oBlankTruck = new Truck();
		oCrusher.start();
		oShovel.start();
		oTruck.start();
		oBlankTruck.start();

		// Polls every 10 ms, up to 6000 times, until the truck reports ore.
		for (int i = 0; i < 6000 && oTruck.getOre() == 0; i++)
		{
			Thread.sleep(10);
		}
		assertEquals(20, oTruck.getOre());
		// The truck is stopped and joined before the shovel and crusher it depends on are shut
		// down.
		oTruck.jobFinished();
		oTruck.join();
		oShovel.shutDownShovel();
		oCrusher.shutDownCrusher();
		oShovel.join();
		oCrusher.join();
		oBlankTruck.join();
		assertEquals(0, oBlankTruck.getOre());

		String sStats = oTruck.getStats();
		assertTrue(sStats, sStats.contains("Alan Mercer 20T truck assigned to Shovel n\u00b01 and the Ace Crusher"));
		Matcher oOre = Pattern.compile("Ore Processed: (\\S+) Tons").matcher(sStats);
		assertTrue(sStats, oOre.find());
		assertTrue(sStats, Double.parseDouble(oOre.group(1)) >= 20);
	}

	@Test
	public void crusherServesPriorityShovelFirstOnlyWhenAsked() throws Exception
	{
		// With priority, Gerald from shovel 2 is handled first; without it, the queue order holds.
		assertEquals("Gerald Alan Scout ", unloadOrder(true));
		assertEquals("Alan Gerald Scout ", unloadOrder(false));
	}

	/**
	 * Lines up trucks from shovels 1, 2 and 1 before the crusher starts, with shovel 2 preferred
	 * when bPrioritize is set, and returns the trucker names in the order the crusher handles them.
	 */
	private String unloadOrder(boolean bPrioritize) throws Exception
	{
		Crusher oCrusher = new Crusher();
		oCrusher.useHighPriority(bPrioritize, 2);
		// 1T trucks take 1/10 of a time unit, so they are unloaded at once.
		oCrusher.placeTruckInLine(new Truck(1, 1, "Alan"));
		oCrusher.placeTruckInLine(new Truck(2, 1, "Gerald"));
		oCrusher.placeTruckInLine(new Truck(1, 1, "Scout"));
		PrintStream oStdout = System.out;
		ByteArrayOutputStream oCaptured = new ByteArrayOutputStream();
		// Autoflush makes each printed line visible to the polling loop.
		System.setOut(new PrintStream(oCaptured, true));
		try
		{
			oCrusher.start();
			// Splitting on "Crusher unloaded" yields 4 pieces once all three unloads are printed.
			for (int i = 0; i < 6000 && oCaptured.toString().split("Crusher unloaded").length < 4; i++)
			{
				Thread.sleep(10);
			}
			oCrusher.shutDownCrusher();
			oCrusher.join();
		}
		finally
		{
			// Restores the real output even if the wait or shutdown throws.
			System.setOut(oStdout);
		}
		String sOrder = "";
		Matcher oHandled = Pattern.compile("Crusher is handling the (\\w+) ").matcher(oCaptured.toString());
		while (oHandled.find())
		{
			sOrder += oHandled.group(1) + " ";
		}
		return sOrder;
	}
}
