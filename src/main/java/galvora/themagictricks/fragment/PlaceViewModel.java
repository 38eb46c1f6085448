/*
 * Holds one photo url, which the constructor sets and getPhoto reads.
 */
package galvora.themagictricks.fragment;

/**
 * The photo url PlaceFragment shows.
 */
public class PlaceViewModel {
    public String photo;

    public PlaceViewModel(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }
}
