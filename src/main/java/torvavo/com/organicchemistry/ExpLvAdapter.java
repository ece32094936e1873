/*
 * Backs an ExpandableListView from three collections: an ordered list of group titles, a map from
 * each title to its child rows, and a parallel list of image ids used by group position. Each
 * group row shows its title and image, and each child row shows its text, all in a typeface loaded
 * from the app's assets. The adapter holds the collections by reference, so they must be filled
 * before the list asks for rows. organic_pic needs an entry at every group index.
 */
package torvavo.com.organicchemistry;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class ExpLvAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> listcatogory;
    /**
     * Children are keyed by group title, not by position, so every title in listcatogory needs an
     * entry here or getChildrenCount and getChild fail on a null lookup.
     */
    private Map<String,ArrayList<String>> mapchil;
   private ArrayList<Integer> organic_pic;
    String fontPath = "fonts/sandaru_normal3.ttf";


    public ExpLvAdapter(Context context, ArrayList<String> listcatogory, Map<String, ArrayList<String>> mapchil, ArrayList<Integer> organic_pic) {
        this.context = context;
        this.listcatogory = listcatogory;
        this.mapchil = mapchil;
        this.organic_pic=organic_pic;
    }

    @Override
    public int getGroupCount() {
        return listcatogory.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mapchil.get(listcatogory.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listcatogory.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mapchil.get(listcatogory.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds returns false, so the list does not
        // rely on these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The typeface is read from the asset file again each time a row is built.
        Typeface myfont = Typeface.createFromAsset(context.getAssets(), fontPath);

        String getgroup = (String) getGroup(groupPosition);

        // A new row is inflated on every call, and the passed convertView is replaced rather than
        // reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.elv_group,null);

        TextView tvgroup = convertView.findViewById(R.id.tvGroup);

        ImageView imgorganic=convertView.findViewById(R.id.organicimg);

        // The image is picked by the same index as the title, so organic_pic must hold at least
        // getGroupCount entries.
        imgorganic.setImageResource(organic_pic.get(groupPosition));

        tvgroup.setTypeface(myfont);
        tvgroup.setText(getgroup);
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        Typeface myfont = Typeface.createFromAsset(context.getAssets(), fontPath);

        String getchild = (String) getChild(groupPosition, childPosition);
        convertView = LayoutInflater.from(context).inflate(R.layout.elv_child,null);

        TextView tvchild = convertView.findViewById(R.id.tvChild);
        tvchild.setTypeface(myfont);
        tvchild.setText(getchild);
        return  convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's OnChildClickListener.
        return true;
    }
}
