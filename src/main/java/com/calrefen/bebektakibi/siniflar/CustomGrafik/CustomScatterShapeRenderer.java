/*
 * Draws each scatter point as one diagonal stroke instead of a filled shape, using the paint and
 * pixel position that the chart renderer passes in.
 */
package com.calrefen.bebektakibi.siniflar.CustomGrafik;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomScatterShapeRenderer implements IShapeRenderer {

    @Override
    public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {

        // Half the dataset's shape size, so a size of 10 at (50, 50) gives a stroke from (45, 45)
        // to (55, 55).
        float shapeHalf = dataSet.getScatterShapeSize() / 2f;

        // diagonal line from top-left to bottom-right
        c.drawLine(
                posX - shapeHalf,
                posY - shapeHalf,
                posX + shapeHalf,
                posY + shapeHalf,
                renderPaint
        );

    }
}
