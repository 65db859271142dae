package unnamed;

/**
 * Data every screen shares: the script groups of data file groups, the colours of the 1-px rows
 * under the menus' titles and the colour of the panels' frames.
 */
public class Assets
{
	public static final Arguments[] groups;
	public static final int[] menuItems={0x2A1B0E,0x5C3D1E,0x9C7242,0x5C3D1E,0x2A1B0E};
	public static final int panelStyle=0xC8A060;

	static
	{
		Arguments data=Engine.findArguments("groups");
		groups=new Arguments[data.size()];
		data.copyInto(groups);
	}
}
