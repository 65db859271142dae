package unnamed;

/**
 * The player's settings: the music switch and the layout of the options screen (data file
 * options).
 */
public class Settings
{
	public byte soundState=0; // 0 music on, 1 off
	public Arguments args=Engine.findArguments("options");
}
