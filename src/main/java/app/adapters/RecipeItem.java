package app.adapters;

/**
 * One recipe row: the article id, its title, a subtitle and the image name ("tarif_" + name is
 * the drawable).
 */
public class RecipeItem {
	private final String id;
	private final String title;
	private final String subtitle;
	private final String imageName;

	public RecipeItem(String id, String title, String subtitle, String imageName) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.imageName = imageName;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getImageName() {
		return imageName;
	}
}
