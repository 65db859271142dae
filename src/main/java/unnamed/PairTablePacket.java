/*
 * Turns a byte buffer into a table of two-byte pairs and, when applied, adds each pair to the
 * screen, or clears the screen's resources and items if no buffer was given.
 */
package unnamed;

public class PairTablePacket extends Component
{

	private byte[][] pairs;

	public PairTablePacket(Arguments arguments)
	{
		super((byte)6);
		int count=0;
		byte[] buffer=null;
		if((buffer=(byte[])arguments.get(count))!=null)
		{
			// Consecutive bytes form a pair and an odd trailing byte is dropped, so 5 bytes give 2
			// pairs.
			pairs=new byte[buffer.length/2][2];
			for(int i=0;i<pairs.length;i++){
				for(int j=0;j<pairs[i].length;j++){
					pairs[i][j]=buffer[i*2+j];
				}
			}
		}else{
			pairs=null;
		}
		// The payload is always read from position 1.
		this.data=(byte[])arguments.get(++count);
	}

	public final byte apply()
	{
		if(pairs!=null)
		{
			for(int i=0;i<pairs.length;i++)
			{
				Engine.screen().removeItem(this);
				Engine.screen().addItem(pairs[i]);
			}
			
			return -128;
		}else{
			Engine.screen().disposeResources();
			Engine.screen().clearItems();
			Engine.screen().removeItemTree(this);
			return -128;
		}
	}
}
