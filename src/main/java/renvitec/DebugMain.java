package renvitec;

import java.util.Vector;

import evtenex.Pbx;

/**
 * Single truck, single shovel setup, used when debugging
 * and/or tweaking the values in the Shovel/Crusher objects.
 */
public class DebugMain {
	
	private static final long howLongToRunProgramForInMilli = 300000;
	private static final boolean bPrioritize = false;
	public static Vector vTruckList;
	public static Truck truck;
	public static Truck truck2;
	public static Truck truck3;
	public static Shovel shovel;
	public static Crusher crusher;

	public static void main(String[] args)
	{
		crusher = new Crusher();
		shovel = new Shovel(1);
		truck = new Truck(1, 20, "Joe");
		truck.attachCrusher(crusher);
		truck.attachShovel(shovel);

		crusher.start();
		shovel.start();
		
		// Gives the crusher and shovel threads time to start before the timer banner.
		new TimeCal().RunForSomeTime(2000);
		System.out.println("-----====={ TIMER STARTING }=====-----");
		//one simulated minute lasts one real second
		System.out.println("-----Timer set: "+Pbx.antiDecimal(howLongToRunProgramForInMilli/1000,0)+" minutes	 -----");
		if (bPrioritize)
		{
			System.out.println("-----Priority System:  ON        -----");	
		}
		else
		{
			System.out.println("-----Priority System: N/A        -----");	
		}
		System.out.println("-----=====~~~~~~~~~~~~~~~~~~=====-----");
		truck.start();
		new TimeCal().RunForSomeTime(howLongToRunProgramForInMilli);
		// The truck must end before the stations shut down. These loops spin on the CPU rather
		// than call join().
		truck.jobFinished();
		while(truck.isAlive())
		{
			//just to make sure the whole ride is over
			//before running the stats
		}
		// Both stations stop only after the truck thread has ended, so no truck is left in a line.
		crusher.shutDownCrusher();
		shovel.shutDownShovel();
		while(crusher.isAlive())
		{
			//wait for the crusher to stop
		}
		while(shovel.isAlive())
		{
			//wait for the shovel to stop
		}
		System.out.println(truck.getStats());
		System.exit(0);
	}
}
