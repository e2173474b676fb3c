package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animator of the Sounds list: RecyclerView's default animations. */
public class CustomItemAnimator extends DefaultItemAnimator {
}
