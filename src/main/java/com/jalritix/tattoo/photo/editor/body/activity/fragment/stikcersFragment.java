package com.jalritix.tattoo.photo.editor.body.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.activity.EditActivity;
import com.jalritix.tattoo.photo.editor.body.adapter.stickerItemsAdapter;
import com.jalritix.tattoo.photo.editor.body.utils.JSONResponse;

import java.io.IOException;
import java.util.Arrays;

public class stikcersFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so init can use it.
     */
    private EditActivity mInstance;


    /**
     * Category index, 0 to 8, that selects the sticker folder; restored from the arguments in
     * onCreate.
     */
    int position;
    /**
     * Android calls this empty constructor when it recreates the fragment; onCreate then reads
     * position back from the arguments.
     */
    public stikcersFragment() {

    }

    /**
     * The position is also kept in the arguments, so it survives when the system recreates the
     * fragment.
     */
    public stikcersFragment(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores position after the empty constructor; without arguments position stays 0 and
        // the first category loads.
        if (getArguments() != null) position = getArguments().getInt("position");

    }

    /**
     * Each array holds the file names of one category folder; a given fragment fills just the one
     * matching its position.
     */
    String[] stickers_1, stickers_2, stickers_3, stickers_4, stickers_5, stickers_6, stickers_7, stickers_8, stickers_9;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_stickers, container, false);
        // An IOException from listing assets is only logged; the view is still returned, but
        // without an adapter or click listener, because the exception skips the rest of init.
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to an activity other than
        // EditActivity.
        mInstance = (EditActivity) getActivity();

    }

    GridView hl_stickers;

    stickerItemsAdapter stickerAdapter;

    private void init() throws IOException {
        hl_stickers = view.findViewById(R.id.hl_stickers);
        stickerAdapter = new stickerItemsAdapter(getActivity());

        // The adapter must receive its path and list before it is attached, which getStickersItems
        // does at its end.
        getStickersItems(position);

        mInstance.viewPager.setVisibility(View.VISIBLE);
        hl_stickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (stickerAdapter != null) {
                    mInstance.AddClipArt(JSONResponse.getDefaultClipArt("assets://" + stickerAdapter.getPath() + "/" + stickerAdapter.getList().get(position)));
                } else {
                    Toast.makeText(getActivity(), "Wait for stickers loading...", Toast.LENGTH_SHORT).show();

                }

            }
        });


    }

    /**
     * Maps the index to a folder, for example 2 to R.string.sticker_3, and lists its files.
     * setpath comes before addList because addList triggers a redraw and getView builds each URI
     * from that path. An index outside 0 to 8 loads no names.
     */
    private void getStickersItems(int position) throws IOException {

        switch (position) {
            case 0:
                stickers_1 = getActivity().getAssets().list(getString(R.string.sticker_1));
                stickerAdapter.setpath(getString(R.string.sticker_1));
                stickerAdapter.addList(Arrays.asList(stickers_1));
                break;
            case 1:
                stickers_2 = getActivity().getAssets().list(getString(R.string.sticker_2));
                stickerAdapter.setpath(getString(R.string.sticker_2));
                stickerAdapter.addList(Arrays.asList(stickers_2));


                break;
            case 2:
                stickers_3 = getActivity().getAssets().list(getString(R.string.sticker_3));
                stickerAdapter.setpath(getString(R.string.sticker_3));
                stickerAdapter.addList(Arrays.asList(stickers_3));

                break;
            case 3:
                stickers_4 = getActivity().getAssets().list(getString(R.string.sticker_4));
                stickerAdapter.setpath(getString(R.string.sticker_4));
                stickerAdapter.addList(Arrays.asList(stickers_4));

                break;
            case 4:
                stickers_5 = getActivity().getAssets().list(getString(R.string.sticker_5));
                stickerAdapter.setpath(getString(R.string.sticker_5));
                stickerAdapter.addList(Arrays.asList(stickers_5));

                break;
            case 5:
                stickers_6 = getActivity().getAssets().list(getString(R.string.sticker_6));
                stickerAdapter.setpath(getString(R.string.sticker_6));
                stickerAdapter.addList(Arrays.asList(stickers_6));

                break;
            case 6:
                stickers_7 = getActivity().getAssets().list(getString(R.string.sticker_7));
                stickerAdapter.setpath(getString(R.string.sticker_7));
                stickerAdapter.addList(Arrays.asList(stickers_7));

                break;
            case 7:
                stickers_8 = getActivity().getAssets().list(getString(R.string.sticker_8));
                stickerAdapter.setpath(getString(R.string.sticker_8));
                stickerAdapter.addList(Arrays.asList(stickers_8));

                break;
            case 8:
                stickers_9 = getActivity().getAssets().list(getString(R.string.sticker_9));
                stickerAdapter.setpath(getString(R.string.sticker_9));
                stickerAdapter.addList(Arrays.asList(stickers_9));

                break;

        }

        // Attached after the list is set, so the grid's first layout already has the names.
        hl_stickers.setAdapter(stickerAdapter);


    }


}
