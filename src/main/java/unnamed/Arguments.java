package unnamed;

import java.util.Vector;

/**
 * The typed list a data file holds, one value a line: b Byte, s Short, i Integer, t String,
 * B byte[], S short[], I int[], - null, { ... } a nested list, # a comment. An array goes on over
 * the following lines that start with a number.
 */
public class Arguments extends Vector
{
	/** Reads values from lines[at[0]] on, up to a closing brace or the end. */
	static Arguments read(String[] lines,int[] at)
	{
		Arguments list=new Arguments();
		while(at[0]<lines.length)
		{
			String line=lines[at[0]++].trim();
			if(line.length()==0||line.charAt(0)=='#')
				continue;
			String value=line.substring(1).trim();
			switch(line.charAt(0))
			{
				case '}': return list;
				case '{': list.addElement(read(lines,at)); break;
				case '-': list.addElement(null); break;
				case 'b': list.addElement(Byte.valueOf(value)); break;
				case 's': list.addElement(Short.valueOf(value)); break;
				case 'i': list.addElement(Integer.valueOf(value)); break;
				case 't': list.addElement(value); break;
				default:
					while(at[0]<lines.length&&lines[at[0]].trim().matches("-?\\d.*"))
						value+=" "+lines[at[0]++].trim();
					String[] n=value.length()==0?new String[0]:value.split("\\s+");
					int[] i=new int[n.length];
					short[] s=new short[n.length];
					byte[] b=new byte[n.length];
					for(int k=0;k<n.length;k++)
					{
						i[k]=Integer.parseInt(n[k]);
						s[k]=(short)i[k];
						b[k]=(byte)i[k];
					}
					list.addElement(line.charAt(0)=='B'?b:line.charAt(0)=='S'?(Object)s:i);
			}
		}
		return list;
	}
}
