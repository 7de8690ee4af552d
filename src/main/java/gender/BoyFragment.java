package gender;

/**
 * Percentile page for boys.
 */
public class BoyFragment extends PercentileFragment {
    @Override
    String cinsiyet() {
        return "erkek";
    }
}
