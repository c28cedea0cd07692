package app.category;

public interface HiltVerticalGridComponent {

	void injectFragment(VideosListFragment fragment);
}
