/*
 * Reads a kind, an index, an action code, an int argument array and a byte payload from an
 * Arguments list, and applies that action to the player, a screen actor or an npc. Most actions
 * take effect in apply and remove the packet from the screen's item tree at once. A move (action
 * 3) only starts in apply and stays queued; execute then removes it once the mover is idle.
 */
package unnamed;

public class ActionPacket extends Component
{
	/**
	 * kind 0 targets the player or an actor, kind 1 an npc; other kinds do nothing in apply or
	 * execute.
	 */
	private final byte kind,index,action;
	private final int[] args;
	
	public ActionPacket(Arguments arguments)
	{
		super((byte)3);
				
		// count is post-incremented, so the fields are read from positions 0 to 4 in this order,
		// and each entry must have the cast type or the constructor throws ClassCastException.
		byte count = 0;
			
		
		this.kind=((Byte)arguments.get(count++)).byteValue();
		this.index=((Byte)arguments.get(count++)).byteValue();
		this.action=((Byte)arguments.get(count++)).byteValue();
		this.args=(int[])arguments.get(count++);		

		// data is inherited from Component and is the last entry read.
		this.data=(byte[])arguments.get(count++);

	}

	public final void execute()
	{

		switch(kind)
		{
			case 0:
				// index -1 addresses the player
				Actor actor=null;
				if(index==-1){
					actor=Engine.screen().player;
				}else{
					actor=Engine.screen().actors[index];
				}
				
				// Only action 3 is handled here; for any other action execute does nothing.
				switch(this.action)
				{
					case 3: // move: done once the actor is idle
						if(actor.isIdle())
						{
							Engine.screen().removeItemTree(this);
						}else{
							actor.finish();
							Engine.screen().refresh();
						}
					break;
				}

			break;
			case 1:
				Npc npc=Engine.screen().npc(index);
				switch(this.action)
				{
					case 3: // move: done once the npc is idle
						if(npc.isIdle())
						{
							Engine.screen().removeItemTree(this);
						}else{
							npc.finish();
						}
					break;
				}

			break;
		}
	}
	
	public final byte apply()
	{

		switch(kind)
		{
			case 0:
				// index -1 addresses the player
				Actor actor=null;
				if(index==-1){
					actor=Engine.screen().player;
				}else{
					actor=Engine.screen().actors[index];
				}				
				
				switch(this.action)
				{
					case 0: // state
						actor.setState((byte)args[0]);
						Engine.screen().removeItemTree(this);
					break;
					
					case 1: // position
						actor.x=(Engine.scale(args[0]));
						actor.y=(Engine.scale(args[1]));
						actor.targetX=actor.x;
						actor.targetY=actor.y;
						// Only the player's jump resets the camera.
						if(index==-1)
							Engine.screen().camera.reset();
						Engine.screen().removeItemTree(this);
					break;
					
					case 2: // mode
						// An args[0] other than 0 or 1 leaves the mode as it was, but the packet
						// is still removed.
						switch(this.args[0])
						{
							case 0x0: actor.setMode((byte)-3);break;
							case 0x1: actor.setMode((byte)-4);break;
						}
						Engine.screen().removeItemTree(this);
					break;

					// Not removed here; execute polls until the actor is idle and removes it then.
					case 3: // move
						actor.moveTo(Engine.scale(args[0]),Engine.scale(args[1]));
					break;
					
					case 4: // sprite frame
						actor.sprite.setFrame((byte)args[0]);
						Engine.screen().removeItemTree(this);
					break;

					case 5: // sprite frame speed
						actor.sprite.frameSpeed=(byte)args[0];
						Engine.screen().removeItemTree(this);
					break;

					case 6: // sprite timer
						actor.sprite.timer.value=(args[0]);
						Engine.screen().removeItemTree(this);
					break;

					case 7: // sprite action
						actor.sprite.path.setIndex(args[0]);
						Engine.log(actor.sprite.path.name+" set action "+(args[0]));
						Engine.screen().removeItemTree(this);
					break;

				}
				
				break;
			case 1:
				Npc npc=Engine.screen().npc(index);
				switch(this.action)
				{
					case 0: // state
						npc.setState((byte)args[0]);
						Engine.screen().removeItemTree(this);
					break;
					
					case 1: // position
						npc.x=(Engine.scale(args[0]));
						npc.y=(Engine.scale(args[1]));
						npc.targetX=npc.x;
						npc.targetY=npc.y;
						Engine.screen().removeItemTree(this);
					break;
					
					case 2: // mode
						switch(this.args[0])
						{
							case 0x0: npc.setMode((byte)-3);break;
							case 0x1: npc.setMode((byte)-4);break;
						}
						Engine.screen().removeItemTree(this);
					break;

					case 3: // move
						npc.moveTo(Engine.scale(args[0]),Engine.scale(args[1]));
					break;
				}
			
			break;
		}
		// The result is -128 for every kind and action.
		return -128;
	}
}
