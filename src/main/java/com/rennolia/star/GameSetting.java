/*
 * Persists the game's settings, progress and item counts in a libGDX Preferences store named
 * "setting", one key per value. Every setter writes its key and flushes at once, so each change
 * reaches storage before the call returns. Getters read the stored value, or libGDX's default
 * (false or 0) when the key was never written. The private constructor, reached through create(),
 * also seeds the diamond count on a new store and pushes the saved sound flag to Game.player, so
 * Game.app and Game.player must exist first.
 */
package com.rennolia.star;

import com.badlogic.gdx.Preferences;

public class GameSetting {

	/**
	 * Name passed to Game.app.getPreferences; a different name would open a separate, empty store.
	 */
	private String preferencesName;
	private Preferences preferences;
	
	/**
	 * Each call opens the store again and reruns the first-run and sound steps of the constructor.
	 */
	public static GameSetting create(){
		return new GameSetting();
	}
	
	private GameSetting() {
		this.preferencesName = "setting";
		preferences = Game.app.getPreferences(preferencesName);
		//首次运行
		if (!isFirstRun())
		{
			// On a new store isFirstRun returns false because the key is absent, and it marks the
			// key, so the 10 diamonds are written once; any later construction sees true and keeps
			// the count.
			setDiamondAmount(10);
			
		}
		
		//声音设置
		if (isPlayerEnabled()) {
			// PlayerEnabled defaults to false, so sound starts disabled until
			// setPlayerEnabled(true) has been saved.
			Game.player.setEnabled(true);
		} else {
			Game.player.setEnabled(false);
		}
	}
	public boolean isFirstRun() {
		// The flag is read before it is set, so the result is false only on the very first call
		// against this store. The call writes the flag itself, so calling it anywhere else also
		// makes later calls return true.
		boolean first = preferences.getBoolean("FirstRun");
		preferences.putBoolean("FirstRun", true);
		preferences.flush();

		return first;
	}
	public boolean isActive() {
		return preferences.getBoolean("Active");
	}
	public void setActive(boolean isActive) {
		preferences.putBoolean("Active", isActive);
		preferences.flush();
	}
	
	public boolean isZero() {
		return preferences.getBoolean("Zero");
	}
	public void setZero(boolean Zero) {
		preferences.putBoolean("Zero", Zero);
		preferences.flush();
	}
	
	
	public void setPlayerEnabled(boolean Enabled){
		preferences.putBoolean("PlayerEnabled", Enabled);
		preferences.flush();
	}
	
	public void setDay(long Day){
		preferences.putLong("Day", Day);
		preferences.flush();
	}
	
	public long getDay(){
		return preferences.getLong("Day");
	}
	public void setsecDay(long Day){
		preferences.putLong("secDay", Day);
		preferences.flush();
	}
	
	public long getsecDay(){
		return preferences.getLong("secDay");
	}
	public boolean isPlayerEnabled(){
		return preferences.getBoolean("PlayerEnabled");
	}
	
	public void setSendEnabled(boolean Enabled){
		preferences.putBoolean("SendEnabled", Enabled);
		preferences.flush();
	}
	
	public boolean isSendEnabled(){
		return preferences.getBoolean("SendEnabled");
	}
	
	/**
	 * Overwrites unconditionally; keeping the best value is up to the caller.
	 */
	public void saveBestScore(long score){
		preferences.putLong("BestScore", score);
		preferences.flush();
	}
	
	public long getBestScore(){
		return preferences.getLong("BestScore");
	}
		
	public void saveLastScore(long score){
		preferences.putLong("LastScore", score);
		preferences.flush();
	}
	
	public long getLastScore(){
		return preferences.getLong("LastScore");
	}
	
	/**
	 * Nothing in this class clears the flag, so once this runs showPresent returns false for good;
	 * MenuButton uses showPresent to decide whether to add the gift icon.
	 */
	public void fadePresent(){
		preferences.putBoolean("fadePresent", true);
		preferences.flush();
	}
	
	public boolean showPresent(){
		return !preferences.getBoolean("fadePresent");
	}
	
	//钻石数量
	public void setDiamondAmount(long amount){
		preferences.putLong("DiamondAmount", amount);
		preferences.flush();
	}
	public void DiamondAmount(long amount){
		
	}
	
	public long getDiamondAmount(){
		
		return preferences.getLong("DiamondAmount");
	}
	
	//炸弹数量
	public void setBombAmount(long amount){
		preferences.putLong("BombAmount", amount);
		preferences.flush();
	}
	
	public long getBombAmount(){
		return preferences.getLong("BombAmount");
	}
	
	//颜色炸弹数量
	public void setPaintAmount(long amount){
		preferences.putLong("PaintAmount", amount);
		preferences.flush();
	}
	
	public long getPaintAmount(){
		return preferences.getLong("PaintAmount");
	}
	
	//彩虹星数量
	public void setRainbowAmount(long amount){
		preferences.putLong("RainbowAmount", amount);
		preferences.flush();
	}
	
	public long getRainbowAmount(){
		return preferences.getLong("RainbowAmount");
	}
	public int getSaveLevel()
	{
		return preferences.getInteger("Level");
	}
	public void saveLevel(int level){
		preferences.putInteger("Level", level);
		preferences.flush();
	}
	
	public void saveScore(long score){
		preferences.putLong("Score", score);
		preferences.flush();
	}
	public long getSaveScore(){
		return preferences.getLong("Score");
	}
	
	
	/**
	 * Stored as one opaque string whose format is chosen by the caller.
	 */
	public void saveStarGrid(String starGridData){
		preferences.putString("StarGrid", starGridData);
		preferences.flush();
	}
	
	public  String getSaveStarGrid(){
		return preferences.getString("StarGrid");
	}
	
	public boolean starGridAlive(){
		return preferences.getBoolean("StarGridAlive");
	}
	
	public void setStarGridAlive(boolean set){
		preferences.putBoolean("StarGridAlive", set);
		preferences.flush();
	}
	
	public void setTeach(int set){
		preferences.putInteger("Teach", set);
		 preferences.flush();
	}
	
	public int getTeach(){
		return preferences.getInteger("Teach");
	}
	
	public void setMenuGiftClicked(boolean set){
				preferences.putBoolean("isClicked", set);
		 preferences.flush();
	}
	
	public boolean getMenuGiftClicked(){
		return preferences.getBoolean("isClicked");
	}
	
	public void setMenuDiscountDlg(boolean set){
		preferences.putBoolean("isDiscountDlgShow", set);
		preferences.flush();
	}

	public boolean getMenuDiscountDlg(){
		return preferences.getBoolean("isDiscountDlgShow");
	}
	
	/**
	 * MenuDiscountDlg writes System.currentTimeMillis() here whenever its close or purchase
	 * buttons are used.
	 */
	public void setTirDay(long Day){
		preferences.putLong("tirDay", Day);
		preferences.flush();
	}
	
	public long getTirDay(){
		return preferences.getLong("tirDay");
	}
	public void setBuyDiamond(boolean isclick)
	{
		preferences.putBoolean("buchongzuanshi", isclick);
		preferences.flush();
	}
	
	public boolean getBuyDiamond(){
		return preferences.getBoolean("buchongzuanshi");
	}
		
}
