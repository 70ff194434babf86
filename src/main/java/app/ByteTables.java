/*
 * Holds thirty fixed grids of small numbers, built once when the class is first used, and hands
 * out a copy of one of them through the shared static field current. A caller passes a number from
 * 1 to 30 to loadTable, which allocates a new array the size of the chosen grid and copies it
 * value by value, so later edits to current never reach the source grids. All state is static, so
 * every instance and every caller reads the same current. current stays null until the first call
 * with a matching number.
 */
package app;

/**
 * Nothing here is per instance: loading a table through any path replaces the one shared current
 * that all readers of ByteTables.current see.
 */
public final class ByteTables {
	
	public ByteTables(BallPuzzleCanvas ballPuzzleCanvas){
		
	}
	
	
	/**
	 * This is the actual table that will be loaded when needed
	 */
	public static byte[][] current;
	
	/**
	 * The raw tables that will be read from to load {@link #current}
	 */
	private static byte[][]	table1, table2, table3, table4, table5, table6,
			table7, table8, table9, table10, table11, table12, table13, table15, table14,
			table16, table17, table18, table19, table20, table21, table22, table23,
			table24, table25, table26, table27, table28, table29, table30;
	

	static {
		// Every table is 4 rows of 8 values, each from 0 to 3. loadTable takes the row count from
		// length and the width from row 0, so a table whose rows differ in length would be copied
		// short or throw ArrayIndexOutOfBoundsException.
		table1 = new byte[][] { { 0, 3, 2, 0, 3, 2, 1, 1 },
				{ 3, 0, 1, 2, 0, 1, 1, 3 }, { 0, 0, 3, 0, 2, 3, 0, 1 },
				{ 0, 2, 1, 3, 0, 2, 0, 1 } };
		table2 = new byte[][] { { 3, 2, 1, 3, 0, 2, 0, 1 },
				{ 2, 0, 3, 0, 2, 3, 0, 1 }, { 0, 1, 1, 2, 0, 1, 2, 3 },
				{ 0, 3, 2, 0, 3, 1, 1, 2 } };
		table3 = new byte[][] { { 0, 1, 1, 2, 0, 1, 2, 3 },
				{ 2, 0, 3, 1, 2, 3, 0, 1 }, { 1, 3, 2, 0, 3, 1, 1, 2 },
				{ 0, 2, 1, 3, 0, 2, 0, 1 } };
		table4 = new byte[][] { { 2, 3, 1, 0, 3, 1, 1, 2 },
				{ 0, 1, 1, 2, 0, 3, 2, 3 }, { 2, 0, 3, 1, 2, 3, 0, 1 },
				{ 0, 2, 1, 3, 0, 2, 0, 1 } };
		table5 = new byte[][] { { 1, 3, 2, 0, 3, 1, 1, 2 },
				{ 3, 1, 2, 1, 0, 1, 2, 3 }, { 2, 0, 3, 0, 2, 3, 0, 1 },
				{ 0, 2, 1, 3, 0, 3, 0, 1 } };
		table6 = new byte[][] { { 2, 2, 3, 0, 3, 0, 1, 0 },
				{ 3, 0, 1, 3, 0, 1, 1, 0 }, { 3, 1, 3, 2, 2, 3, 0, 1 },
				{ 0, 1, 1, 3, 2, 2, 0, 1 } };
		table7 = new byte[][] { { 3, 0, 3, 1, 2, 3, 2, 0 },
				{ 3, 1, 1, 2, 0, 1, 2, 3 }, { 2, 0, 3, 1, 2, 3, 0, 1 },
				{ 3, 0, 2, 2, 0, 1, 1, 2 } };
		table8 = new byte[][] { { 3, 3, 2, 0, 1, 0, 0, 2 },
				{ 2, 1, 1, 3, 0, 2, 1, 0 }, { 3, 2, 0, 0, 3, 1, 3, 2 },
				{ 0, 1, 2, 1, 3, 2, 1, 3 } };
		table9 = new byte[][] { { 1, 0, 2, 3, 3, 1, 1, 2 },
				{ 2, 3, 3, 1, 0, 1, 2, 1 }, { 1, 3, 2, 1, 2, 3, 0, 2 },
				{ 0, 2, 1, 3, 0, 2, 0, 3 } };
		table10 = new byte[][] { { 2, 0, 1, 3, 2, 2, 0, 1 },
				{ 1, 3, 2, 2, 3, 0, 2, 2 }, { 0, 2, 0, 3, 1, 2, 0, 1 },
				{ 1, 1, 3, 2, 0, 1, 1, 3 } };
		table11 = new byte[][] { { 2, 1, 0, 3, 2, 2, 0, 1 },
				{ 0, 1, 2, 3, 0, 0, 3, 2 }, { 3, 2, 0, 1, 2, 3, 0, 3 },
				{ 0, 2, 1, 3, 3, 2, 2, 0 } };
		table12 = new byte[][] { { 3, 3, 1, 2, 0, 1, 1, 0 },
				{ 0, 0, 2, 3, 3, 2, 3, 2 }, { 3, 2, 0, 1, 1, 2, 3, 1 },
				{ 0, 1, 3, 3, 2, 0, 0, 3 } };
		table13 = new byte[][] { { 0, 3, 0, 2, 0, 2, 2, 0 },
				{ 0, 0, 2, 1, 1, 2, 3, 2 }, { 1, 3, 0, 0, 2, 3, 0, 0 },
				{ 0, 2, 2, 0, 1, 1, 3, 2 } };
		// table15 is filled before table14, but loadTable picks tables by name, not by order here,
		// so ID 14 still loads table14 and ID 15 loads table15.
		table15 = new byte[][] { { 1, 2, 0, 0, 2, 0, 1, 2 },
				{ 2, 1, 1, 2, 0, 1, 2, 3 }, { 3, 0, 3, 0, 1, 2, 1, 0 },
				{ 1, 3, 2, 3, 1, 2, 1, 0 } };
		table14 = new byte[][] { { 2, 3, 2, 0, 3, 0, 3, 1 },
				{ 3, 1, 1, 2, 3, 1, 2, 2 }, { 2, 0, 3, 0, 2, 1, 0, 3 },
				{ 3, 2, 1, 3, 0, 2, 0, 2 } };
		// table16 holds the same values as table10 and table23; changing one of these three grids
		// leaves the others as they were, so each copy that should change has to be edited.
		table16 = new byte[][] { { 2, 0, 1, 3, 2, 2, 0, 1 },
				{ 1, 3, 2, 2, 3, 0, 2, 2 }, { 0, 2, 0, 3, 1, 2, 0, 1 },
				{ 1, 1, 3, 2, 0, 1, 1, 3 } };
		table17 = new byte[][] { { 1, 3, 2, 0, 3, 1, 1, 2 },
				{ 3, 1, 1, 2, 0, 1, 2, 3 }, { 2, 0, 3, 0, 2, 3, 0, 1 },
				{ 0, 2, 1, 3, 0, 2, 0, 1 } };
		table18 = new byte[][] { { 0, 1, 1, 2, 0, 1, 2, 3 },
				{ 2, 0, 3, 0, 2, 3, 0, 1 }, { 0, 3, 2, 0, 3, 1, 1, 2 },
				{ 0, 2, 1, 3, 0, 2, 0, 1 } };
		// table19 holds the same values as table4, so ID 4 and ID 19 load equal grids until one of
		// them is edited.
		table19 = new byte[][] { { 2, 3, 1, 0, 3, 1, 1, 2 },
				{ 0, 1, 1, 2, 0, 3, 2, 3 }, { 2, 0, 3, 1, 2, 3, 0, 1 },
				{ 0, 2, 1, 3, 0, 2, 0, 1 } };
		// table20 holds the same values as table5.
		table20 = new byte[][] { { 1, 3, 2, 0, 3, 1, 1, 2 },
				{ 3, 1, 2, 1, 0, 1, 2, 3 }, { 2, 0, 3, 0, 2, 3, 0, 1 },
				{ 0, 2, 1, 3, 0, 3, 0, 1 } };
		// table21 holds the same values as table7.
		table21 = new byte[][] { { 3, 0, 3, 1, 2, 3, 2, 0 },
				{ 3, 1, 1, 2, 0, 1, 2, 3 }, { 2, 0, 3, 1, 2, 3, 0, 1 },
				{ 3, 0, 2, 2, 0, 1, 1, 2 } };
		table22 = new byte[][] { { 3, 3, 2, 0, 1, 0, 0, 2 },
				{ 2, 1, 1, 3, 0, 2, 1, 0 }, { 3, 2, 1, 0, 1, 0, 3, 2 },
				{ 0, 1, 2, 1, 3, 2, 1, 3 } };
		table23 = new byte[][] { { 2, 0, 1, 3, 2, 2, 0, 1 },
				{ 1, 3, 2, 2, 3, 0, 2, 2 }, { 0, 2, 0, 3, 1, 2, 0, 1 },
				{ 1, 1, 3, 2, 0, 1, 1, 3 } };
		table24 = new byte[][] { { 2, 1, 0, 3, 2, 2, 0, 1 },
				{ 0, 1, 2, 3, 0, 0, 3, 2 }, { 3, 2, 0, 1, 2, 3, 0, 3 },
				{ 0, 2, 1, 3, 3, 2, 2, 0 } };
		// table25 holds the same values as table9.
		table25 = new byte[][] { { 1, 0, 2, 3, 3, 1, 1, 2 },
				{ 2, 3, 3, 1, 0, 1, 2, 1 }, { 1, 3, 2, 1, 2, 3, 0, 2 },
				{ 0, 2, 1, 3, 0, 2, 0, 3 } };
		// table26 holds the same values as table11 and table24, so IDs 11, 24 and 26 load equal
		// grids.
		table26 = new byte[][] { { 2, 1, 0, 3, 2, 2, 0, 1 },
				{ 0, 1, 2, 3, 0, 0, 3, 2 }, { 3, 2, 0, 1, 2, 3, 0, 3 },
				{ 0, 2, 1, 3, 3, 2, 2, 0 } };
		// table27 holds the same values as table12.
		table27 = new byte[][] { { 3, 3, 1, 2, 0, 1, 1, 0 },
				{ 0, 0, 2, 3, 3, 2, 3, 2 }, { 3, 2, 0, 1, 1, 2, 3, 1 },
				{ 0, 1, 3, 3, 2, 0, 0, 3 } };
		table28 = new byte[][] { { 3, 3, 0, 2, 0, 2, 2, 0 },
				{ 3, 0, 2, 1, 1, 2, 3, 2 }, { 1, 3, 0, 0, 2, 3, 0, 0 },
				{ 0, 2, 2, 0, 1, 1, 3, 2 } };
		table29 = new byte[][] { { 2, 3, 2, 0, 3, 0, 3, 1 },
				{ 3, 1, 1, 2, 0, 1, 2, 2 }, { 2, 0, 3, 0, 2, 3, 0, 3 },
				{ 3, 2, 1, 3, 0, 2, 0, 2 } };
		table30 = new byte[][] { { 1, 2, 0, 0, 2, 0, 1, 2 },
				{ 2, 1, 3, 2, 0, 3, 2, 3 }, { 3, 0, 3, 0, 1, 2, 1, 0 },
				{ 1, 0, 2, 1, 1, 2, 3, 0 } };
	}
	
	/**
	 * Loads the selected table, from the matching of the <code>ID</code>.
	 * @param ID number of the table to copy into {@link #current}, from 1 to 30; other values leave it unchanged
	 */
	public static void loadTable(int ID){
		// IDs are tested one after another and each matching branch returns at once, so one call
		// copies at most one table. An ID below 1 or above 30 falls through every test, and
		// current keeps whatever it held, including null if nothing was loaded yet.
		if(ID == 1){
			// A fresh array is made on every call, so a reference a caller kept to the previous
			// current still points at the old grid and will not see the newly loaded values.
			current = new byte[table1.length][table1[0].length];
			// Copying value by value, instead of pointing current at table1 or its rows, keeps
			// table1 unchanged when the game writes into current; calling loadTable(1) again
			// therefore restores the starting values. For example, after loadTable(1),
			// current[1][0] is 3 and current[3][7] is 1.
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table1[x][y];
			return;
		}
		// Same pattern as ID 1: after loadTable(2), current[0][0] is 3 and current[2][7] is 3,
		// read from table2.
		if(ID == 2){
			current = new byte[table2.length][table2[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table2[x][y];
			return;
		}
		if(ID == 3){
			current = new byte[table3.length][table3[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table3[x][y];
			return;
		}
		if(ID == 4){
			current = new byte[table4.length][table4[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table4[x][y];
			return;
		}
		if(ID == 5){
			current = new byte[table5.length][table5[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table5[x][y];
			return;
		}
		if(ID == 6){
			current = new byte[table6.length][table6[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table6[x][y];
			return;
		}
		if(ID == 7){
			current = new byte[table7.length][table7[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table7[x][y];
			return;
		}
		// After loadTable(8), current[2][6] is 3, taken from row 2 of table8; later writes to
		// current[2][6] do not touch table8.
		if(ID == 8){
			current = new byte[table8.length][table8[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table8[x][y];
			return;
		}
		if(ID == 9){
			current = new byte[table9.length][table9[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table9[x][y];
			return;
		}
		if(ID == 10){
			current = new byte[table10.length][table10[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table10[x][y];
			return;
		}
		if(ID == 11){
			current = new byte[table11.length][table11[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table11[x][y];
			return;
		}
		if(ID == 12){
			current = new byte[table12.length][table11[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table12[x][y];
			return;
		}
		if(ID == 13){
			current = new byte[table13.length][table13[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table13[x][y];
			return;
		}
		// This branch is reached for ID 14 only after the thirteen earlier tests have failed, so
		// the cost of a load grows with the ID, though with thirty tests it stays small.
		if(ID == 14){
			current = new byte[table14.length][table14[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table14[x][y];
			return;
		}
		if(ID == 15){
			current = new byte[table15.length][table15[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table15[x][y];
			return;
		}
		if(ID == 16){
			current = new byte[table16.length][table16[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table16[x][y];
			return;
		}
		if(ID == 17){
			current = new byte[table17.length][table17[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table17[x][y];
			return;
		}
		if(ID == 18){
			current = new byte[table18.length][table18[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table18[x][y];
			return;
		}
		if(ID == 19){
			current = new byte[table19.length][table19[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table19[x][y];
			return;
		}
		if(ID == 20){
			current = new byte[table20.length][table20[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table20[x][y];
			return;
		}
		if(ID == 21){
			current = new byte[table21.length][table21[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table21[x][y];
			return;
		}
		// table22 shares rows 0, 1 and 3 with table8 but differs in row 2, so loadTable(22) gives
		// current[2][2] as 1 where loadTable(8) gives 0.
		if(ID == 22){
			current = new byte[table22.length][table22[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table22[x][y];
			return;
		}
		if(ID == 23){
			current = new byte[table23.length][table23[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table23[x][y];
			return;
		}
		if(ID == 24){
			current = new byte[table24.length][table24[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table24[x][y];
			return;
		}
		if(ID == 25){
			current = new byte[table25.length][table25[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table25[x][y];
			return;
		}
		if(ID == 26){
			current = new byte[table26.length][table26[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table26[x][y];
			return;
		}
		if(ID == 27){
			current = new byte[table27.length][table27[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table27[x][y];
			return;
		}
		// table28 differs from table13 in the first value of rows 0 and 1: after loadTable(28),
		// current[0][0] is 3, while after loadTable(13) it is 0.
		if(ID == 28){
			current = new byte[table28.length][table28[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table28[x][y];
			return;
		}
		if(ID == 29){
			current = new byte[table29.length][table29[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table29[x][y];
			return;
		}
		// Last accepted ID. After loadTable(30), current[1][2] is 3 and current[3][1] is 0; any ID
		// past this point reaches the end of the method with no branch taken and no error raised.
		if(ID == 30){
			current = new byte[table30.length][table30[0].length];
			for(int x = 0; x<current.length; x++)
				for(int y = 0; y<current[0].length; y++)
					current[x][y] = table30[x][y];
			return;
		}
	}
}
