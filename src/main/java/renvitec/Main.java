package renvitec;

import java.util.Vector;

import evtenex.Pbx;

/**
 * The Main class. Entry point of the simulation.
 */
public class Main {
	
	private static final long howLongToRunProgramForInMilli = 300000;
	private static final boolean bPrioritize = false;
	private static Vector vTruckList;
	private static Vector vShovelList;
	private static Crusher oTheCrusher;
	private static TimeCal myTimer;
	private static Shovel oCurrentShovel;
	private static Truck oCurrentTruck;
	private static int iHelp;

	/**
	 * Runs the simulation with one crusher, three shovels and
	 * ten trucks, then prints the stats of the trucks.
	 * @param args not used
	 */
	public static void main(String[] args)
	{
		myTimer = new TimeCal();
		oTheCrusher = new Crusher();
		oTheCrusher.setCrusherName("Ace");
		oTheCrusher.useHighPriority(bPrioritize, 1);
		vShovelList = new Vector();
		
		vShovelList.add(new Shovel(1));
		myTimer.RunForSomeTime(500);
		vShovelList.add(new Shovel(2));
		myTimer.RunForSomeTime(500);
		vShovelList.add(new Shovel(3));
		myTimer.RunForSomeTime(500);
		
		vTruckList = new Vector();
		vTruckList.add(new Truck(1,20,"Alan Mercer"));
		vTruckList.add(new Truck(1,20,"Victor Kozlov"));
		vTruckList.add(new Truck(1,20,"Paul-Henri Dubois"));
		vTruckList.add(new Truck(2,50,"Gerald Finch"));
		vTruckList.add(new Truck(2,50,"Marie Tremblay"));
		vTruckList.add(new Truck(2,50,"Big John"));
		vTruckList.add(new Truck(3,20,"Scout"));
		vTruckList.add(new Truck(3,50,"Ruby"));
		vTruckList.add(new Truck(3,50,"Pyro"));
		// Index 9. It is started with the others but is never attached, never told to finish and
		// never reported.
		vTruckList.add(new Truck()); //blank truck, not attached to any shovel or crusher
		
		myTimer.RunForSomeTime(2000);
		//attach each truck to the crusher and to its shovel
		for (int i=0; i<9; i++)
		{
			oCurrentTruck = (Truck)vTruckList.elementAt(i);
			iHelp = oCurrentTruck.getShovelNumber();
			// Shovel numbers are 1-based. A number outside 1 to 3 makes Vector.get throw
			// ArrayIndexOutOfBoundsException.
			oCurrentShovel = (Shovel)vShovelList.get(iHelp-1);
			oCurrentTruck.attachCrusher(oTheCrusher);
			oCurrentTruck.attachShovel(oCurrentShovel);
		}
		
		oTheCrusher.start();
		((Shovel)vShovelList.get(0)).start();
		((Shovel)vShovelList.get(1)).start();
		((Shovel)vShovelList.get(2)).start();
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
			System.out.println("-----Priority System: OFF        -----");	
		}
		System.out.println("-----=====~~~~~~~~~~~~~~~~~~=====-----");
		// All ten trucks start, the blank one included.
		for (int i=0; i<10; i++)
		{
			oCurrentTruck = (Truck)vTruckList.elementAt(i);
			oCurrentTruck.start();
		}
		myTimer.RunForSomeTime(howLongToRunProgramForInMilli);
		for (int i=0; i<9; i++)
		{
			oCurrentTruck = (Truck)vTruckList.elementAt(i);
			oCurrentTruck.jobFinished();
		}
		// Every attached truck must end before any station is shut down. These loops busy-wait.
		for (int i=0; i<9; i++)
		{
			oCurrentTruck = (Truck)vTruckList.elementAt(i);
			while(oCurrentTruck.isAlive())
			{
				//wait for the truck to finish its ride
			}
		}
		// Shovels and crusher are only told to stop here. The loops below wait until each thread
		// has actually ended, before stats are printed.
		for (int i=0; i<3; i++)
		{
			oCurrentShovel = (Shovel)vShovelList.get(i);
			oCurrentShovel.shutDownShovel();
		}
		oTheCrusher.shutDownCrusher();
		for (int i=0; i<3; i++)
		{
			oCurrentShovel = (Shovel)vShovelList.get(i);
			while(oCurrentShovel.isAlive())
			{
				//wait for the shovel to stop
			}
		}
		while(oTheCrusher.isAlive())
		{
			//wait for the crusher to stop
		}
		for (int i=0; i<9; i++)
		{
			oCurrentTruck = (Truck)vTruckList.elementAt(i);
			
			System.out.println(oCurrentTruck.getStats());
		}
	}
}
