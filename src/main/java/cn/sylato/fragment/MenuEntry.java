/*
 * Holds one row of the slide-in menu list: its id, title and position, plus the MenuFragment that
 * made it.
 */
package cn.sylato.fragment;

/**
 * A menu entry. toString returns the title, so simple list adapters display the title.
 */
class MenuEntry {

	final MenuFragment menuFragment;

	public int id;
	public String title;
	public int position;
	
	public MenuEntry(MenuFragment menuFragment, int id, String title, int position) {
		this.menuFragment = menuFragment;
		this.id = id;
		this.title = title;
		this.position = position;
	}

	@Override
	public String toString(){
		return title;
	}
}
