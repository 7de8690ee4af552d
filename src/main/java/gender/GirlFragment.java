package gender;

/**
 * Percentile page for girls.
 */
public class GirlFragment extends PercentileFragment {
    @Override
    String cinsiyet() {
        return "kiz";
    }
}
