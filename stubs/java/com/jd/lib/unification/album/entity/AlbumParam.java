// Stand-in for the host album's launch parameters: how many images may be picked and which are picked already.
// The camera and video fields are kept for the caller; this album offers images only.
package com.jd.lib.unification.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumParam implements Parcelable {

    public int cameraOrVideoAction;
    public int loadCameraOrVideo;
    public int canSelectMediaCount;
    public int videoEditorAction;
    public ArrayList<LocalMedia> selectedMedia;

    public AlbumParam() {
    }

    private AlbumParam(Parcel in) {
        cameraOrVideoAction = in.readInt();
        loadCameraOrVideo = in.readInt();
        canSelectMediaCount = in.readInt();
        videoEditorAction = in.readInt();
        selectedMedia = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cameraOrVideoAction);
        dest.writeInt(loadCameraOrVideo);
        dest.writeInt(canSelectMediaCount);
        dest.writeInt(videoEditorAction);
        dest.writeTypedList(selectedMedia);
    }

    public static final Creator<AlbumParam> CREATOR = new Creator<AlbumParam>() {
        @Override
        public AlbumParam createFromParcel(Parcel in) {
            return new AlbumParam(in);
        }

        @Override
        public AlbumParam[] newArray(int size) {
            return new AlbumParam[size];
        }
    };
}
