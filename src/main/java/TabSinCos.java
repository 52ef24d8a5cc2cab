/**
 * Lookup tables for placing hand tips at integer pixel positions without floating point. sin and
 * cos have 60 entries, one per minute or second tick. Each entry is a value from -100 to 100 that
 * ClockCanvas multiplies by a radius and divides by 100. sinOra and cosOra hold 12 entries for the
 * hour positions, and all four arrays are filled once by the constructor.
 */
public class TabSinCos
{	static final int MAXSIN=60;
	static final int MAXCOS=60;

	static final int MAXSINORA=12;
	static final int MAXCOSORA=12;

	int[] sin;
	int[] cos;

	int[] sinOra;
	int[] cosOra;

	public TabSinCos()
	{	initArrays(); }

	void initArrays()
	{
		// ClockCanvas subtracts the sin result from the centre y, so index 0 (value 100) puts a
		// point straight above the centre and index 30 (value -100) straight below it.
		sin = new int[MAXSIN];

		sin[ 15]= 0;
		sin[ 14]= 10;
		sin[ 13]= 21;
		sin[ 12]= 31;
		sin[ 11]= 41;
		sin[ 10]= 50;
		sin[  9]= 59;
		sin[  8]= 67;
		sin[  7]= 74;
		sin[  6]= 81;
		sin[  5]= 87;
		sin[  4]= 91;
		sin[  3]= 95;
		sin[  2]= 98;
		sin[  1]= 99;
		sin[  0]= 100;

		sin[ 59]= 99;
		sin[ 58]= 98;
		sin[ 57]= 95;
		sin[ 56]= 91;
		sin[ 55]= 87;
		sin[ 54]= 81;
		sin[ 53]= 74;
		sin[ 52]= 67;
		sin[ 51]= 59;
		sin[ 50]= 50;
		sin[ 49]= 41;
		sin[ 48]= 31;
		sin[ 47]= 21;
		sin[ 46]= 10;
		sin[ 45]= 0;
		sin[ 44]=-10;
		sin[ 43]=-21;
		sin[ 42]=-31;
		sin[ 41]=-41;
		sin[ 40]=-50;
		sin[ 39]=-59;
		sin[ 38]=-67;
		sin[ 37]=-74;
		sin[ 36]=-81;
		sin[ 35]=-87;
		sin[ 34]=-91;
		sin[ 33]=-95;
		sin[ 32]=-98;
		sin[ 31]=-99;
		sin[ 30]=-100;
		sin[ 29]=-99;
		sin[ 28]=-98;
		sin[ 27]=-95;
		sin[ 26]=-91;
		sin[ 25]=-87;
		sin[ 24]=-81;
		sin[ 23]=-74;
		sin[ 22]=-67;
		sin[ 21]=-59;
		sin[ 20]=-50;
		sin[ 19]=-41;
		sin[ 18]=-31;
		sin[ 17]=-21;
		sin[ 16]=-10;

		// cos gives the x offset: for tick 15 with radius 32, cos[15]=100 gives 32*100/100 = 32, a
		// point 32 pixels right of centre, while sin[15]=0 leaves y unchanged.
		cos = new int[MAXCOS];

		cos[ 15]=  100;
		cos[ 14]=   99;
		cos[ 13]=   98;
		cos[ 12]=   95;
		cos[ 11]=   91;
		cos[ 10]=   87;
		cos[ 9 ]=   81;
		cos[ 8 ]=   74;
		cos[ 7 ]=   67;
		cos[ 6 ]=   59;
		cos[ 5 ]=   50;
		cos[ 4 ]=   41;
		cos[ 3 ]=   31;
		cos[ 2 ]=   21;
		cos[ 1 ]=   10;
		cos[ 0 ]=   0;
		cos[59 ]= -10;
		cos[58 ]= -21;
		cos[57 ]= -31;
		cos[56 ]= -41;
		cos[55 ]= -50;
		cos[54 ]= -59;
		cos[53 ]= -67;
		cos[52 ]= -74;
		cos[51 ]= -81;
		cos[50 ]= -87;
		cos[49 ]= -91;
		cos[48 ]= -95;
		cos[47 ]= -98;
		cos[46 ]= -99;
		cos[45 ]= -100;
		cos[44 ]= -99;
		cos[43 ]= -98;
		cos[42 ]= -95;
		cos[41 ]= -91;
		cos[40 ]= -87;
		cos[39 ]= -81;
		cos[38 ]= -74;
		cos[37 ]= -67;
		cos[36 ]= -59;
		cos[35 ]= -50;
		cos[34 ]= -41;
		cos[33 ]= -31;
		cos[32 ]= -21;
		cos[31 ]= -10;
		cos[30 ]=   0;
		cos[29 ]=  10;
		cos[28 ]=  21;
		cos[27 ]=  31;
		cos[26 ]=  41;
		cos[25 ]=  50;
		cos[24 ]=  59;
		cos[23 ]=  67;
		cos[22 ]=  74;
		cos[21 ]=  81;
		cos[20 ]=  87;
		cos[19 ]=  91;
		cos[18 ]=  95;
		cos[17 ]=  98;
		cos[16 ]=  99;

		// Hour h copies tick 5h, so these copies must run after sin and cos are filled, or every
		// entry would be zero.
		sinOra = new int[MAXSINORA];
//		0 , 5 , 10, 15, 20, 25, 30, 35, 40, 45 ,50,  55

//		0 ,1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11
		sinOra[0]=sin[0];
		sinOra[1]=sin[5];
		sinOra[2]=sin[10];
		sinOra[3]=sin[15];
		sinOra[4]=sin[20];
		sinOra[5]=sin[25];
		sinOra[6]=sin[30];
		sinOra[7]=sin[35];
		sinOra[8]=sin[40];
		sinOra[9]=sin[45];
		sinOra[10]=sin[50];
		sinOra[11]=sin[55];

		cosOra = new int[MAXCOSORA];
//		0 ,1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11
		cosOra[0]=cos[0];
		cosOra[1]=cos[5];
		cosOra[2]=cos[10];
		cosOra[3]=cos[15];
		cosOra[4]=cos[20];
		cosOra[5]=cos[25];
		cosOra[6]=cos[30];
		cosOra[7]=cos[35];
		cosOra[8]=cos[40];
		cosOra[9]=cos[45];
		cosOra[10]=cos[50];
		cosOra[11]=cos[55];
	}
}
