/*
 * Builds a 100 × 100 mm waste label as a list of positioned text, check-mark image and QR-code
 * elements, and renders it to a bitmap for on-screen preview or for printing. initLabel fills the
 * elements from a WasteInfoBean. getPreviewBitmap and getPrintBitmap each choose a
 * pixels-per-millimetre scale and call getBitmap. getBitmap works on a deep clone, so the
 * millimetre layout held by this object stays the same across calls. Preview draws a background
 * drawable and nudges some elements by name; print uses a white background and shifts the whole
 * image right and down.
 */
package com.caltavan.app.printer.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.caltavan.app.R;
import com.caltavan.app.bean.WasteInfoBean;
import com.caltavan.app.constant.WasterConstant;
import com.caltavan.app.printer.element.BaseElement;
import com.caltavan.app.printer.element.ImageElement;
import com.caltavan.app.printer.element.QRCodeElement;
import com.caltavan.app.printer.element.TextElement;
import com.caltavan.app.utils.BigDecimalUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Label implements Cloneable{
    /**
     * Copy-on-write list: each loop iterates a snapshot, and clone gives the copy its own list
     * rather than sharing this one.
     */
    public List<BaseElement> elements  = new CopyOnWriteArrayList<>();
    public Context context;
    /**
     * Drawable drawn behind the elements in preview only; the print path never reads it.
     */
    public int bgResId;
    //标签总宽度，毫米
    public float width;
    //标签总高度，毫米
    public float height;
    //缩放比例，生成位图尺寸相对于标签实际尺寸
    public float scale = 1.0f;

    /**
     * Leaves elements empty and width and height at 0, so initLabel must run before any bitmap is
     * built.
     */
    public Label(Context context,int bgResId) {
        this.context = context;
        this.bgResId = bgResId;
    }
    public Label(Context context,int bgResId,WasteInfoBean wasteInfoBean) {
        this.context = context;
        this.bgResId = bgResId;
        initLabel(wasteInfoBean);


    }
    /**
     * Sets the label to 100 × 100 mm and appends elements; a second call appends a second set on
     * top of the first. The numbers passed to each element are millimetres, which getBitmap later
     * multiplies by the render scale.
     */
    public void initLabel(WasteInfoBean wasteInfoBean){
        width = 100;
        height = 100;
        TextElement name = new TextElement(context, "wasterName", 44,5.2f, 22,13.3f,  wasteInfoBean.getWasteName(),this);
        elements.add(name);
        TextElement type = new TextElement(context, "wasteType", 44,5.2f, 22,19.2f,  wasteInfoBean.getWasteType(),this);
        elements.add(type);
        TextElement code = new TextElement(context, "wasteCode", 16.8f,5.2f, 22,25.5f, wasteInfoBean.getWasteCode(),this);
        elements.add(code);
        // The form id is turned into display text through WasterConstant, and so is the unit id
        // for weight below.
        TextElement form = new TextElement(context, "wasteForm", 9.8f,5.2f, 56.8f,25.35f,  WasterConstant.getWasterFormById(context,wasteInfoBean.getWasteForm()),this);
        elements.add(form);

        TextElement components = new TextElement(context, "mainComponents", 44.5f,10.9f, 22,31.3f, wasteInfoBean.getMainComponents(),this);
        elements.add(components);
        TextElement ingredients = new TextElement(context, "hazardousIngredients", 44.5f,10.9f, 22,43.3f,  wasteInfoBean.getHazardousIngredients(),this);
        elements.add(ingredients);
        TextElement note = new TextElement(context, "note", 73.8f,11.35f, 22,55,  wasteInfoBean.getNote(),this);
        elements.add(note);
        TextElement identificationCode = new TextElement(context, "numberIdentificationCode", 70.8f,5.2f, 25,66.5f,  wasteInfoBean.getNumberIdentificationCode(),this);
        elements.add(identificationCode);
        TextElement organizationName = new TextElement(context, "organizationName", 40.5f,5.2f, 30.5f,72.5f,  wasteInfoBean.getOrganizationName(),this);
        elements.add(organizationName);

        // Plain string concatenation, so a null part becomes the text "null".
        String operator=wasteInfoBean.getWasteOperator()+wasteInfoBean.getOperatorNumber();
        // This element reuses the name organizationName, so in preview it gets that name's 0.7 mm
        // downward nudge.
        TextElement wasteOperator = new TextElement(context, "organizationName", 35.2f,5.2f, 35.7f,78.3f, operator,this);
        elements.add(wasteOperator);
        // Keeps the first 10 characters; a createTime shorter than 10 throws
        // StringIndexOutOfBoundsException.
        TextElement createTime = new TextElement(context, "createTime", 18.8f,5.2f, 21.7f,84.3f,wasteInfoBean.getCreateTime().substring(0,10),this);
        elements.add(createTime);
        String weightStr=wasteInfoBean.getWasteMeasure()+(WasterConstant.getWeightUnitById(context,wasteInfoBean.getWasteUnit()));
        TextElement weight = new TextElement(context, "weight", 14.5f,5.2f, 56.6f,84.3f,weightStr,this);
        elements.add(weight);
        TextElement remarks = new TextElement(context, "remarks", 56.5f,5.2f, 14.5f,89.93f,wasteInfoBean.getRemarks(),this);
        elements.add(remarks);

        String wasteCharacteristic = wasteInfoBean.getWasteCharacteristic();
        // Takes comma-separated ids; for example, "1,3" adds two 3 × 3 mm check marks at (77,
        // 32.5) and (76.7, 45). A non-numeric part makes parseInt throw. An id outside 1–4 leaves
        // x and y at 0 and still adds a check mark at the top-left corner.
        if (!TextUtils.isEmpty(wasteCharacteristic)){
            String[] characteristicIds = wasteCharacteristic.split(",");
            for (int i=0;i<characteristicIds.length;i++){
                int characteristicId = Integer.parseInt(characteristicIds[i]);
                float x=0,y=0;
                switch (characteristicId){
                    default:
                        break;
                    case 1: {
                        x=77f;
                        y=32.5f;
                        break;
                    }
                    case 2: {
                        x=89.5f;
                        y=45.8f;
                        break;
                    }
                    case 3: {
                        x=76.7f;
                        y=45;
                        break;
                    }
                    case 4: {
                        x=89.8f;
                        y=32.5f;
                        break;
                    }
                }
                // The check drawable is decoded again for each id.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.check);
                ImageElement element = new ImageElement(context, "hazardous", 3, 3,x,y, bitmap, this);
                elements.add(element);
            }
        }
        // The QR code encodes a URL ending in the ledger id and sits as a 22 mm square near the
        // lower right.
        String url = "https://label-service.example:8008/?id=" + wasteInfoBean.getWasteLedgerId();
        QRCodeElement codeElement = new QRCodeElement(context, "wasteId", 22, 22,72.8f,73.5f, url, this);
        elements.add(codeElement);
    }
    /**
     * Copies the fields shallowly, then gives the copy its own list of element clones bound to the
     * copy. This lets getBitmap rescale them without touching this label's millimetre values.
     */
    @Override
    protected Label clone() throws CloneNotSupportedException {
        Label copy = (Label) super.clone();
        copy.elements  = new CopyOnWriteArrayList<>();
        for (BaseElement element : elements){

            copy.elements.add(element.clone(copy));
        }
        return copy;
    }

    /**
     * 生成预览位图
     * @param width 预览图片宽度
     * @return 预览位图
     */
    public Bitmap getPreviewBitmap(int width) {
        // Gives pixels per millimetre: an 800 px preview of the 100 mm label gives scale 8.
        float scale = BigDecimalUtils.div(width, this.width);
        return getBitmap(scale,false);
    }

    /**
     * 生成位图
     * @param scale 缩放比例
     * @param isPrint 是否为打印位图
     * @return 生成的位图
     */
    private Bitmap getBitmap(float scale,boolean isPrint) {
        // All the scaling below changes the clone only.
        Label label = null;
        try {
            label = clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        label.scale = scale;
        // At scale 8 the 100 mm label becomes 800 × 800 px.
        label.width = BigDecimalUtils.mul(label.width, label.scale);
        label.height = BigDecimalUtils.mul(label.height, label.scale);
        for (BaseElement element : label.elements){
            //计算Element的宽高位置，向上取整
            element.width = (float) Math.ceil(BigDecimalUtils.mul(element.width, label.scale));
            element.height = (float) Math.ceil(BigDecimalUtils.mul(element.height, label.scale));
            element.left = (float) Math.ceil(BigDecimalUtils.mul(element.left, label.scale));
            element.top = (float) Math.ceil(BigDecimalUtils.mul(element.top, label.scale));
            //初始计算
            element.init();
        }

        // ARGB_4444 uses 2 bytes per pixel; width and height round to the nearest integer.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.rint(label.width), (int) Math.rint(label.height), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        //打印时背景为白色，预览时绘制背景位图
        if (isPrint){
            canvas.drawColor(Color.WHITE);
        }else {
            // The first decode reads only the drawable's size. The integer ratio of its width to
            // the bitmap width becomes inSampleSize, so a background at least twice as wide is
            // decoded subsampled, while a ratio of 0 or 1 decodes at full size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(),
                    label.bgResId, options);
            int sampleSize = options.outWidth / bitmap.getWidth();
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;

            Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(),
                    label.bgResId, options);
            // Stretches to exactly the bitmap size, since subsampling alone rarely lands on it.
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, bitmap.getWidth(),
                    bitmap.getHeight(), true);
            canvas.drawBitmap(bgBitmap, 0, 0, null);
        }

        for (BaseElement element : label.elements){
            //预览时按元素名修正纵向位置
            if (!isPrint){
                // Offsets are in millimetres and are scaled below; for example, remarks move 1.2
                // mm down, which at scale 8 is 9.6 px before rounding up. Only top offsets vary;
                // leftOffset stays 0.
                float topOffset;
                float leftOffset = 0;
                switch (element.name){
                    default: topOffset = 0f;
                        break;
                    case "weight":
                    case "numberIdentificationCode":
                    case "createTime":
                    case "organizationName": topOffset = 0.7f;
                        break;
                    case "remarks": topOffset = 1.2f;
                        break;
                    case "hazardousIngredients":
                    case "mainComponents": topOffset = -1.2f;
                        break;
                }
                element.top = (float) Math.ceil(BigDecimalUtils.add(element.top, BigDecimalUtils.mul(topOffset, label.scale)));
                element.left = (float)Math.ceil(BigDecimalUtils.add(element.left, BigDecimalUtils.mul(leftOffset, label.scale)));
            }
            // Elements draw in insertion order, so later ones paint over earlier ones.
            element.draw(canvas);
        }

        //打印位图向右偏移3.2mm，向下偏移0.15mm
        if (isPrint) bitmap = setOffset(bitmap, (int) Math.rint(BigDecimalUtils.mul(3.2, scale)), (int) Math.rint(BigDecimalUtils.mul(0.15, scale)));

        // For print, the bitmap has already been shifted by setOffset: at scale 8, 3.2 mm becomes
        // 25.6, rounded to 26 px right, and 0.15 mm becomes 1.2, rounded to 1 px down.
        return  bitmap;
    }

    /**
     * 位图偏移（横坐标，纵坐标）
     * @param input 输入位图
     * @param offX 横坐标偏移量，正右负左
     * @param offY 纵坐标偏移量，正下负上
     * @return 偏移后的位图
     */
    protected Bitmap setOffset(Bitmap input, double offX, double offY) {
        // Draws the input at the offset on a white bitmap of the same size, so content pushed past
        // the edge is cropped and the uncovered strip stays white.
        Bitmap result = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(input, (float) offX, (float) offY, null);
        return result;
    }

    /**
     * 生成打印位图，尺寸为实际标签尺寸*分辨率
     * @return 打印位图
     */
    public Bitmap getPrintBitmap() {
        // Uses a fixed scale of 8 px per millimetre, so the 100 mm label prints as 800 × 800 px.
        return getBitmap(8,true);
    }
}
