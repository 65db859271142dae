/*
 * Holds the player's pickup totals. Health, mana and gold add up through their add methods, while
 * speed, attack, defense, range, stun and status are replaced outright; status starts at -128.
 */
package unnamed;

/** What pickups change for the player; speed, attack and defense are percentages. */
public class Effects
{
	public int health,speed=100,attack=100,defense=100,range,mana,gold;
	public boolean stun;
	public byte status=-128;

	public void addHealth(int value){ health+=value; }
	public void addMana(int value){ mana+=value; }
	public void addGold(int value){ gold+=value; }
	public void addStatus(byte value){ status=value; }
	/**
	 * GameState.onInput scales the walking step by speed: at 150 a step is 64*150/100 = 96 world
	 * units, 6 pixels.
	 */
	public void setSpeed(int value){ speed=value; }
	public void setAttack(int value){ attack=value; }
	public void setDefense(int value){ defense=value; }
	public void setRange(int value){ range=value; }
	public void setStun(boolean value){ stun=value; }
	public int getHealth(){ return health; }
	public int getSpeed(){ return speed; }
	public int getAttack(){ return attack; }
	public int getDefense(){ return defense; }
}
