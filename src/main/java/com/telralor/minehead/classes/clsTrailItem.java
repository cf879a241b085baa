/*
 * Stores one trail point of interest: a title, an image ID, a description ID and a center point,
 * plus a square tap area built around that point.
 */
package com.telralor.minehead.classes;

import android.graphics.PointF;
import android.graphics.RectF;

    // clsTrailItem class
    //
    // Class to collection and store Trail points of interest
    //
    public class clsTrailItem {
        private String _title;

        private int _imageID;
        private int _descriptionID;
        private PointF _centerPoint;
        private RectF _touchZone;

        public String get_title() {
            return _title;
        }

        public clsTrailItem(String title, int imageID, int descriptionID, PointF center) {
            _title = title;
            _imageID = imageID;
            _descriptionID = descriptionID;
            _centerPoint = center;
            // The tap area is a 50-unit square centered on the point: center (100, 200) gives left
            // 75, top 175, right 125, bottom 225. It is computed once here, so changing the stored
            // PointF later does not move it.
            _touchZone = new RectF(_centerPoint.x - 25, _centerPoint.y - 25,
                    _centerPoint.x + 25, _centerPoint.y + 25);
        }

        public int get_imageID() {
            return _imageID;
        }

        public int get_descriptionID() {
            return _descriptionID;
        }

        public PointF get_centerPoint() {
            return _centerPoint;
        }

        public RectF get_touchZone() {
            return _touchZone;
        }
    }
