/*
 * Abstract Android view that paints a launcher icon onto a Canvas. drawIcon picks one background
 * style from shapeType, such as rounded squares, circles, gradient cards, shadowed cards, a
 * rotating arc or a traced outline. It then passes the shared paint to one abstract method
 * (drawForeground, drawFillContent or drawStrokeContent), which the subclass implements to draw
 * the icon's content. Colors are hex strings from the IconConfig given to the constructor; each
 * draw prefixes them with "#" and parses them. Gradient branches allocate gradientState, call the
 * abstract setColorForIP13 so the subclass can fill it with a palette entry and an angle, then
 * build a LinearGradient from GradientPalette. The paint, path, bounds, strokeRect and shader
 * fields are shared with the subclass and persist across draws, so insets, the one-time stroke
 * setup and cached shaders carry from one call to the next.
 */
package app.icon;

import drawing.PaintUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.Launcher;

import geometry.GeometryUtils;
import geometry.PathMoves;

import icons.IconConfig;
import icons.IconSpec;
import icons.SpinConfig;
import colors.ColorBuilder;

// 图标绘制基类：按形状类型绘制背景，前景内容由子类绘制
public abstract class IconView extends RelativeLayout {
    /**
     * centerY, radius and baseX are written by drawOutlinedShape: the vertical centre of bounds,
     * half its width, and the x returned by GeometryUtils.colorCenterX. They keep those values
     * afterwards, so code running in drawForeground can read the values from the most recent
     * outline.
     */
    public float centerY;
    public float radius;
    public float curve;
    public float offset;
    public float scale;
    public float slant;
    public float jitter;
    public float inset;
    public float thickness;
    public float padding;
    public float depth;
    public float lineHeight;
    public float tilt;
    public float pivotX;
    public float pivotY;
    public float stretch;
    public float spread;
    public float fade;
    public float weight;
    public float ratio;
    public float wave;
    public float sweep;
    public float cornerX;
    public float wobble;
    public float cornerY;
    public float bias;
    public float rise;
    public float margin;
    public float drop;
    public float gap;
    public float glow;
    public float alpha;
    public float outerWidth;
    public double phase;
    /**
     * Two-slot array: slot 0 selects an entry in GradientPalette.gradients or altGradients, slot 1
     * holds an angle in degrees. Every gradient branch replaces it with a new zeroed array just
     * before setColorForIP13, so if that method writes nothing the branch uses entry 0 at angle 0.
     */
    public int[] gradientState;
    /**
     * Width used for stroked content. It is 0 until the first one-time stroke setup computes it
     * from innerWidth: 0.045 of it in most branches, 0.1 of it in drawStrokedCard.
     */
    public float strokeWidth;
    public float baseX;
    /**
     * Selects the drawIcon branch; the constructor overwrites the default of 1 with
     * IconConfig.shapeType.
     */
    public int shapeType = 1;
    /**
     * Guard for expandBounds, so strokeRect grows outward at most once per view.
     */
    public boolean expanded = false;
    /**
     * Side length in pixels of the square drawing area, read once from the launcher; many branches
     * reset bounds to 0..iconSize before insetting it.
     */
    public final int iconSize;
    /**
     * Rows of hex color pairs from IconConfig.colorGrid(); initShader and initSecondShader read
     * only row 0, entries 0 and 1.
     */
    public final String[][] gradientColors;
    public final IconConfig config;
    /**
     * Single Paint reused by every branch and then used by the subclass methods. Branches call
     * reset and turn anti-aliasing back on between layers, so that a shader or shadow layer from
     * one layer is not drawn into the next.
     */
    public final Paint paint;
    /**
     * Scratch path reused for outlines; it is reset before each new shape is built on it.
     */
    public final Path path;
    /**
     * Current drawing rectangle. It starts as 0..iconSize, but several branches reset and inset it
     * in place and never restore it, so later draws and the subclass see the inset rectangle.
     */
    public final RectF bounds;
    public RectF tempRect;
    public final RectF spareRect;
    public final RectF topRect;
    public final RectF bottomRect;
    public final RectF shadowRect;
    public final RectF innerRect;
    /**
     * Rectangle for stroked content, derived from bounds and the config padding. It is shrunk once
     * by half the stroke width, and expandBounds may grow it once.
     */
    public final RectF strokeRect;
    /**
     * Width of strokeRect, updated each time strokeRect changes; stroke widths are computed from
     * it.
     */
    public float innerWidth;
    /**
     * Hex strings without the "#" prefix, taken from the first three entries of the spec's color
     * list; any entry the list lacks stays null.
     */
    public String primaryColor;
    public String colorHex;
    public String secondaryColor;
    /**
     * Main gradient. Some branches build it only while it is still null and so keep the first one
     * across draws; others rebuild it on every draw. The subclass can reach it through the paint
     * and through this field.
     */
    public LinearGradient shader;
    /**
     * Second gradient, built lazily by initSecondShader; shape type 24 points it at the same
     * object as shader.
     */
    public LinearGradient secondShader;
    /**
     * True until the first stroked branch runs. That branch sets strokeWidth and pulls strokeRect
     * in by half of it. All branches share this flag, so whichever stroked branch runs first fixes
     * the width for the life of the view.
     */
    public boolean strokeInitialized;
    /**
     * Copy of IconConfig.orientation taken at construction; drawGradientShape reads this copy,
     * while the other branches read config.orientation.
     */
    public final int orientation;

    /**
     * Reads the launcher icon size, the shape type, the color grid and the color list of the spec
     * selected by iconOption.orientation, then lays out bounds and strokeRect. Launcher.instance
     * must already be set, and the spec entry must be an IconSpec, or construction throws. Colors
     * are not parsed here, so a bad or missing hex string fails only later, when a branch passes
     * it to Color.parseColor.
     */
    public IconView(Context context, IconConfig iconOption) {
        super(context);
        iconSize = Launcher.instance.getIconSize();
        shapeType = iconOption.shapeType; // 从配置中获取形状类型
        gradientColors = iconOption.colorGrid(); // 渐变颜色配置
        // The cast requires the spec stored under this orientation to be an IconSpec; if no entry
        // is present, reading .colors throws.
        String[] colors = ((IconSpec) iconOption.specs.get(iconOption.orientation)).colors; // 颜色配置

        config = iconOption; // 保存图标配置引用
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿画笔
        path = new Path();
        bounds = new RectF(); // 绘制边界
        new RectF();
        tempRect = new RectF();
        spareRect = new RectF();
        topRect = new RectF();
        bottomRect = new RectF();
        shadowRect = new RectF();
        innerRect = new RectF();

        // 设置内边界矩形
        float size = iconSize;
        // bounds covers the whole icon square; with iconSize 100 it is (0, 0, 100, 100).
        bounds.set(0.0F, 0.0F, size, size);
        // insetRatio is the share of the icon left after padding, e.g. padding 0.2 gives 0.8.
        // strokeRect is then laid out through GeometryUtils from bounds, this ratio, a divisor of
        // 2 and the centre coordinates.
        float insetRatio = 1.0F - iconOption.padding;
        strokeRect = new RectF();
        strokeRect.set(GeometryUtils.insetStart(bounds, insetRatio, 2.0F, bounds.centerX()), GeometryUtils.insetStart(bounds, insetRatio, 2.0F, bounds.centerY()), GeometryUtils.insetEnd(bounds, insetRatio, 2.0F, bounds.centerX()), GeometryUtils.insetEnd(bounds, insetRatio, 2.0F, bounds.centerY()));
        // innerWidth stores strokeRect's width, so stroke branches can size the stroke relative to
        // the content area.
        innerWidth = strokeRect.width();

        // 设置颜色
        if (colors != null && colors.length > 0) {
            primaryColor = colors[0];
        }
        if (colors != null && colors.length > 1) {
            colorHex = colors[1];
        }
        if (colors != null && colors.length > 2) {
            secondaryColor = colors[2];
        }

        // 设置渐变色
        if (gradientColors != null && gradientColors.length > 0) {
            shader = null;
        }
        if (gradientColors != null && gradientColors.length > 1) {
            secondShader = null;
        }

        // Arms the one-time stroke setup that the first stroked branch performs.
        strokeInitialized = true;
        orientation = iconOption.orientation;
    }

    // 根据形状类型绘制图标
    public final void drawIcon(Canvas canvas) {
        // Called once per frame. The paint is reset so that style, shader, stroke and shadow left
        // by the previous draw or the subclass do not affect the background. Shape types 12 and 13
        // are handled before the locals below; every other type goes through the second switch. A
        // type with no case, such as 10, 11, 14 or 26 to 32, draws nothing.
        paint.reset();  // 重置画笔状态
        paint.setAntiAlias(true);  // 开启抗锯齿

        switch (shapeType) {
            case 12:
                drawGradientFill(canvas);
                return;
            case 13:
                drawGradientShape(canvas);
                return;
        }

        // The locals refer to the same objects as the fields. bounds is the same RectF, so the
        // in-place insets in cases 20 to 23 and 25 change the field too and stay in effect for
        // later draws.
        String primaryColor = this.primaryColor;
        RectF bounds = this.bounds;
        String colorHex = this.colorHex;
        IconConfig config = this.config;
        int iconSize = this.iconSize;

        switch (shapeType) {
            case 0:
                // Rounded square in primaryColor with a corner radius of 0.2 of the width (20 for
                // a 100-pixel icon). The paint is then switched to colorHex, still FILL, before
                // the subclass draws the foreground over it.
                PaintUtils.setHexColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);

                canvas.drawRoundRect(
                        bounds,
                        bounds.width() * 0.2F,
                        bounds.width() * 0.2F,
                        paint
                );

                paint.setColor(Color.parseColor("#" + colorHex));
                drawForeground(canvas);
                return;

            case 1:
                // Same background as case 0, but the paint still carries primaryColor when
                // drawFillContent runs, so the subclass picks its own color.
                PaintUtils.setHexColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);

                canvas.drawRoundRect(
                        bounds,
                        bounds.width() * 0.2F,
                        bounds.width() * 0.2F,
                        paint
                );

                drawFillContent(canvas);
                return;

            case 2:
                // Cases 2 to 9 hand the whole drawing, background included, to the helper methods
                // below; each helper ends by calling one of the subclass methods.
                drawBorderRing(canvas);
                return;

            case 3:
                drawOutlinedShape(canvas);
                return;

            case 4:
                drawBlock(canvas);
                return;

            case 5:
                drawGlossySphere(canvas);
                return;

            case 6:
                drawStrokedCard(canvas);
                return;

            case 7:
                drawLayeredCard(canvas);
                return;

            case 8:
                drawTwoToneCard(canvas);
                return;

            case 9:
                drawGradientPanel(canvas);
                return;

            case 15:
                // Full circle of diameter bounds.width(), centred in bounds and filled with
                // primaryColor; the foreground follows in colorHex.
                PaintUtils.setHexColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(
                        bounds.centerX(),
                        bounds.centerY(),
                        bounds.width() / 2.0F,
                        paint
                );

                paint.setColor(Color.parseColor("#" + colorHex));
                drawForeground(canvas);
                return;

            case 16:
                PaintUtils.setHexColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(
                        bounds.centerX(),
                        bounds.centerY(),
                        bounds.width() / 2.0F,
                        paint
                );

                // One-time stroke setup shared with the other stroked branches. The stroke is 4.5%
                // of innerWidth, and strokeRect is pulled in by half of it on every side so the
                // stroke stays inside the old rectangle. With innerWidth 80: strokeWidth 3.6, each
                // edge moves in 1.8, and innerWidth becomes 76.4.
                if (strokeInitialized) {
                    strokeInitialized = false;
                    strokeWidth = innerWidth * 0.045F;

                    strokeRect.set(
                            strokeRect.left + strokeWidth / 2.0F,
                            strokeRect.top + strokeWidth / 2.0F,
                            strokeRect.right - strokeWidth / 2.0F,
                            strokeRect.bottom - strokeWidth / 2.0F
                    );
                    innerWidth = strokeRect.width();
                }

                // Content for this shape is stroked rather than filled, in colorHex, with the
                // width fixed above.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(Color.parseColor("#" + colorHex));
                drawStrokeContent(canvas);
                return;

            case 17:
                drawStrokedGradient(canvas);
                return;

            case 18:
                drawPathGradient(canvas);
                return;

            case 19:
                drawRotatingArc(canvas);
                return;

            case 20: {
                // Glossy gradient circle. bounds is reset to the full square and inset by 4% of
                // its width on each side, e.g. 100 pixels gives inset 4 and bounds 4..96.
                float size = iconSize;
                bounds.set(0.0F, 0.0F, size, size);
                float inset = bounds.width() * 0.04F;
                bounds.left += inset;
                bounds.top += inset;
                bounds.right -= inset;
                bounds.bottom -= inset;
                // A fresh zeroed state is allocated before setColorForIP13 runs, so if that method
                // leaves it untouched the palette entry is 0 and the angle is 0.
                gradientState = new int[2];
                setColorForIP13(canvas);
                if (gradientState != null) {
                    // Palette entries 43 and 44 are swapped according to config.orientation: 43
                    // becomes 44 for orientations 1 and 2, and 44 becomes 43 for orientations 0
                    // and 3. Other entries are used unchanged.
                    if (gradientState[0] == 43) {
                        if (config.orientation == 1 || config.orientation == 2) {
                            gradientState[0] = 44;
                        }
                    } else if (gradientState[0] == 44 && (config.orientation == 0 || config.orientation == 3)) {
                        gradientState[0] = 43;
                    }

                    int[] colors;
                    // Angles of 180 or more are folded back by swapping the two colors and
                    // subtracting 180, because the same line with reversed colors points the
                    // opposite way. Example: 225 gives colors [1], [0] and angle 45, a top-left to
                    // bottom-right line that now starts with the palette's second color.
                    if (gradientState[1] >= 180) {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])
                        };
                        gradientState[1] = Math.abs(gradientState[1] - 180);
                    } else {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])
                        };
                    }

                    // Only 0, 45, 90 and 135 produce a gradient. 0 runs left to right at y =
                    // height/2, 45 from top-left to bottom-right, 90 top to bottom at x = width/2,
                    // and 135 from top-right to bottom-left. Any other angle leaves shader as it
                    // was before this draw, and it may still be null.
                    float[] positions = new float[]{0.0F, 1.0F};
                    Shader.TileMode mode = Shader.TileMode.CLAMP;
                    int angle = gradientState[1];
                    if (angle == 0) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.height() / 2.0F,
                                bounds.right,
                                bounds.height() / 2.0F,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 45) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 90) {
                        shader = new LinearGradient(
                                bounds.width() / 2.0F,
                                bounds.top,
                                bounds.width() / 2.0F,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 135) {
                        shader = new LinearGradient(
                                bounds.right,
                                bounds.top,
                                bounds.left,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    }
                }

                // Shadow pass: an opaque black disc with a blur of inset/2, offset by -inset/2 in
                // x and +inset/2 in y. The gradient disc drawn next, with the same centre and
                // radius, is painted over the black disc.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#000000"));
                paint.setShadowLayer(
                        inset / 2.0F,
                        -inset / 2.0F,
                        inset / 2.0F,
                        Color.parseColor("#B3000000")
                );
                canvas.drawCircle(
                        bounds.centerX(),
                        bounds.centerY(),
                        bounds.width() * 0.5F,
                        paint
                );

                // The reset removes the shadow layer before the colored disc is drawn. While a
                // shader is set, the shader supplies the color and the colorHex color contributes
                // only its alpha.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setShader(shader);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#" + colorHex));
                canvas.drawCircle(
                        bounds.centerX(),
                        bounds.centerY(),
                        bounds.width() * 0.5F,
                        paint
                );

                // Highlight: white fading from half alpha at the top to transparent at 80% of a
                // span covering the top 60% of bounds. It is painted into a circle of radius 0.3w
                // whose centre sits 0.3h below the top. For bounds 4..96 that is radius 27.6
                // centred at (50, 31.6).
                shader = new LinearGradient(
                        bounds.centerX(),
                        bounds.top,
                        bounds.centerX(),
                        bounds.top + bounds.height() * 0.6F,
                        new int[]{Color.parseColor("#80FFFFFF"), Color.parseColor("#00FFFFFF")},
                        new float[]{0.0F, 0.8F},
                        Shader.TileMode.CLAMP
                );
                paint.setShader(shader);

                canvas.drawCircle(
                        bounds.centerX(),
                        bounds.top + bounds.height() * 0.3F,
                        bounds.width() * 0.3F,
                        paint
                );

                // The reset keeps both the highlight shader and the shadow away from the
                // foreground, which is drawn in plain colorHex.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#" + colorHex));
                drawForeground(canvas);
                return;
            }

            case 21: {
                // Rounded gradient card with a glare. bounds is inset by 6% of the width on each
                // side, e.g. 100 pixels gives bounds 6..94 and a corner radius of 0.22 × 88 =
                // 19.36.
                float size = iconSize;
                bounds.set(0.0F, 0.0F, size, size);
                float inset = bounds.width() * 0.06F;
                bounds.left += inset;
                bounds.top += inset;
                bounds.right -= inset;
                bounds.bottom -= inset;
                gradientState = new int[2];
                setColorForIP13(canvas);
                if (gradientState != null) {
                    // Same palette swap as case 20, with different orientation sets: 43 becomes 44
                    // for orientations 0 and 2, and 44 becomes 43 for orientations 1 and 3.
                    if (gradientState[0] == 43) {
                        if (config.orientation == 0 || config.orientation == 2) {
                            gradientState[0] = 44;
                        }
                    } else if (gradientState[0] == 44 && (config.orientation == 1 || config.orientation == 3)) {
                        gradientState[0] = 43;
                    }

                    int[] colors;
                    if (gradientState[1] >= 180) {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])
                        };
                        gradientState[1] = Math.abs(gradientState[1] - 180);
                    } else {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])
                        };
                    }

                    float[] positions = new float[]{0.0F, 1.0F};
                    Shader.TileMode mode = Shader.TileMode.CLAMP;
                    int angle = gradientState[1];
                    if (angle == 0) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.height() / 2.0F,
                                bounds.right,
                                bounds.height() / 2.0F,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 45) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 90) {
                        shader = new LinearGradient(
                                bounds.width() / 2.0F,
                                bounds.top,
                                bounds.width() / 2.0F,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 135) {
                        shader = new LinearGradient(
                                bounds.right,
                                bounds.top,
                                bounds.left,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    }
                }

                // Shadow pass: a black rounded card, filled and stroked 3 pixels wide, with a
                // shadow blurred by inset/4 and offset by -inset in x and +inset in y.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(3.0F);

                float corner = bounds.width() * 0.22F;
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(Color.parseColor("#000000"));
                paint.setShadowLayer(
                        inset / 4.0F,
                        -inset,
                        inset,
                        Color.parseColor("#99000000")
                );
                canvas.drawRoundRect(bounds, corner, corner, paint);

                // The gradient card is drawn over the shadow card with the same bounds and corner
                // radius; FILL and colorHex are passed to GeometryUtils.setStyleColor for this
                // paint.
                corner = bounds.width() * 0.22F;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setShader(shader);
                GeometryUtils.setStyleColor(paint, Paint.Style.FILL, "#", colorHex);
                canvas.drawRoundRect(bounds, corner, corner, paint);

                path.reset();

                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#" + colorHex));
                drawForeground(canvas);

                // This paint's own color is fully transparent, but it carries a 20%-alpha black
                // shadow layer (blur inset, offset -inset/6 and +inset/6) for the outline drawn
                // below.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#00000000"));
                paint.setShadowLayer(
                        inset,
                        -inset / 6.0F,
                        inset / 6.0F,
                        Color.parseColor("#33000000")
                );

                // Rounded-rectangle outline with corner c = 0.2w: it starts at (right, bottom -
                // c), curves to (right - c, bottom), runs 0.6w straight, and so on around. Because
                // 2c + 0.6w = w, each side spans the full square, e.g. width 88 gives c = 17.6 and
                // straight runs of 52.8.
                corner = bounds.width() * 0.2F;
                path.reset();
                path.moveTo(bounds.right, bounds.bottom - corner);
                path.rQuadTo(0.0F, corner, -corner, corner);
                path.rLineTo(-(bounds.width() * 0.6F), 0.0F);
                path.rQuadTo(-corner, 0.0F, -corner, -corner);
                path.rLineTo(0.0F, -(bounds.height() * 0.6F));
                path.rQuadTo(0.0F, -corner, corner, -corner);
                path.rLineTo(bounds.width() * 0.6F, 0.0F);
                path.rQuadTo(corner, 0.0F, corner, corner);
                path.close();
                canvas.drawPath(path, paint);

                corner = bounds.width() * 0.22F;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                // Glare fill: white fading to nearly transparent at 60% along a line from the
                // top-right to the bottom-left corner of bounds.
                shader = new LinearGradient(
                        bounds.right,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#1AFFFFFF")},
                        new float[]{0.0F, 0.6F},
                        Shader.TileMode.CLAMP
                );
                paint.setShader(shader);

                // The glare path climbs the right edge from 65% of the height, turns the top-right
                // corner, runs 0.53w along the top, turns the top-left corner and drops 0.08w. A
                // curve with its control point at centerX then closes the shape. With corner
                // 0.22w, the top run ends 0.97w left of right, 0.03w inside the left edge.
                path.reset();
                path.moveTo(bounds.right, bounds.top + bounds.height() * 0.65F);
                path.rLineTo(0.0F, -(bounds.height() * 0.65F) + corner);
                path.rQuadTo(0.0F, -corner, -corner, -corner);
                path.rLineTo(-(bounds.width() * 0.53F), 0.0F);
                path.rQuadTo(-corner, 0.0F, -corner, corner);
                path.rLineTo(0.0F, bounds.width() * 0.08F);
                path.quadTo(
                        bounds.centerX(),
                        GeometryUtils.heightFraction(bounds, 0.3F, bounds.top),
                        bounds.right - bounds.width() * 0.01F,
                        bounds.top + bounds.height() * 0.65F
                );
                path.close();
                canvas.drawPath(path, paint);
                return;
            }

            case 22: {
                // Outlined rounded square with two curved strokes below it. bounds is inset by
                // half of 15% of the height on each side, e.g. 100 pixels gives 7.5..92.5 and a
                // corner radius of 0.35 × 85 = 29.75. Everything is stroked 4 pixels wide in
                // colorHex.
                float size = iconSize;
                bounds.set(0.0F, 0.0F, size, size);
                float inset = bounds.height() * 0.15F;
                bounds.left += inset / 2.0F;
                bounds.top += inset / 2.0F;
                bounds.right -= inset / 2.0F;
                bounds.bottom -= inset / 2.0F;

                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(4.0F);

                float corner = bounds.width() * 0.35F;
                GeometryUtils.setStyleColor(paint, Paint.Style.STROKE, "#", colorHex);
                canvas.drawRoundRect(bounds, corner, corner, paint);

                // Two open paths start on the right edge just below centre, run down and round the
                // bottom-right, then sweep left to points below bounds.bottom and turn up the left
                // side. The second starts 5% of the height lower than the first, so the two
                // strokes sit as bands under the card. Both use the same stroke paint as the
                // outline.
                path.reset();
                path.moveTo(bounds.right, bounds.centerY());
                path.rLineTo(0.0F, bounds.height() * 0.179F);
                path.rQuadTo(0.0F, corner, -corner * 0.9F, corner + 2.0F);
                path.quadTo(
                        bounds.centerX(),
                        bounds.bottom + bounds.height() * 0.022F,
                        bounds.left + corner,
                        bounds.bottom + bounds.height() * 0.05F
                );
                path.rQuadTo(-corner, 0.0F, -corner, -corner * 1.5F);
                path.rLineTo(0.0F, -(bounds.height() * 0.2F));
                canvas.drawPath(path, paint);

                path.reset();
                path.moveTo(bounds.right, bounds.centerY() + bounds.height() * 0.05F);
                path.rLineTo(0.0F, bounds.height() * 0.179F);
                path.rQuadTo(0.0F, corner, -corner * 0.8F, corner);
                path.quadTo(
                        bounds.centerX(),
                        bounds.bottom + bounds.height() * 0.059F,
                        bounds.left + corner,
                        bounds.bottom + bounds.height() * 0.09F
                );
                path.rQuadTo(-corner, 0.0F, -corner, -corner);
                path.rLineTo(0.0F, -(bounds.height() * 0.25F));
                canvas.drawPath(path, paint);

                path.reset();

                // The reset drops the 4-pixel STROKE setup, so the foreground is drawn with a
                // default fill paint in colorHex.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#" + colorHex));
                drawForeground(canvas);
                return;
            }

            case 23: {
                // Gradient card with a drop-shadowed foreground. bounds is inset by 5% of the
                // width on each side (5..95 for 100 pixels). A black card with a shadow offset by
                // -inset and +inset and blurred by inset/4 is drawn first.
                float size = iconSize;
                bounds.set(0.0F, 0.0F, size, size);
                float inset = bounds.width() * 0.05F;
                bounds.left += inset;
                bounds.top += inset;
                bounds.right -= inset;
                bounds.bottom -= inset;

                paint.reset();
                paint.setAntiAlias(true);

                float corner = bounds.width() * 0.22F;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#000000"));
                paint.setShadowLayer(
                        inset / 4.0F,
                        -inset,
                        inset,
                        Color.parseColor("#99000000")
                );
                canvas.drawRoundRect(bounds, corner, corner, paint);

                // The card fill is a top-right to bottom-left gradient from row 0 of colorGrid(),
                // so that row must hold at least two hex entries.
                shader = new LinearGradient(
                        bounds.right,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][0]),
                                PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][1])
                        },
                        new float[]{0.0F, 1.0F},
                        Shader.TileMode.CLAMP
                );

                corner = bounds.width() * 0.22F;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setShader(shader);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#" + colorHex));
                canvas.drawRoundRect(bounds, corner, corner, paint);

                // The palette gradient is computed after the card is painted, so it colors only
                // the foreground. Entry 43 always becomes 44 here, whatever the orientation.
                gradientState = new int[2];
                setColorForIP13(canvas);
                if (gradientState != null) {
                    if (gradientState[0] == 43) {
                        gradientState[0] = 44;
                    }

                    int[] colors;
                    if (gradientState[1] >= 180) {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])
                        };
                        gradientState[1] = Math.abs(gradientState[1] - 180);
                    } else {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])
                        };
                    }

                    float[] positions = new float[]{0.0F, 1.0F};
                    int angle = gradientState[1];
                    if (angle == 0) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.height() / 2.0F,
                                bounds.right,
                                bounds.height() / 2.0F,
                                colors,
                                positions,
                                Shader.TileMode.CLAMP
                        );
                    } else if (angle == 45) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.bottom,
                                colors,
                                positions,
                                Shader.TileMode.CLAMP
                        );
                    } else if (angle == 90) {
                        shader = new LinearGradient(
                                bounds.width() / 2.0F,
                                bounds.top,
                                bounds.width() / 2.0F,
                                bounds.bottom,
                                colors,
                                positions,
                                Shader.TileMode.CLAMP
                        );
                    } else if (angle == 135) {
                        shader = new LinearGradient(
                                bounds.right,
                                bounds.top,
                                bounds.left,
                                bounds.bottom,
                                colors,
                                positions,
                                Shader.TileMode.CLAMP
                        );
                    }
                }

                // The foreground is drawn twice: first solid black with a black shadow (blur
                // inset/4, offset -inset and +inset), then again with the palette shader over it.
                // The shadow only lines up under the colored shape if drawForeground draws the
                // same shape both times.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#000000"));
                paint.setShadowLayer(
                        inset / 4.0F,
                        -inset,
                        inset,
                        Color.parseColor("#000000")
                );
                drawForeground(canvas);

                path.reset();

                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(shader);
                paint.setColor(Color.parseColor("#" + colorHex));
                drawForeground(canvas);
                return;
            }

            case 24:
                // Rounded square in primaryColor. The palette gradient is then built only while
                // shader is still null, so the first one is kept for later draws even though
                // setColorForIP13 runs on every draw. In this branch entry 43 is replaced by 28.
                PaintUtils.setHexColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(
                        bounds,
                        bounds.width() * 0.2F,
                        bounds.width() * 0.2F,
                        paint
                );

                PaintUtils.setHexColor("#", colorHex, paint);

                gradientState = new int[2];
                setColorForIP13(canvas);

                if (shader == null && gradientState != null) {
                    if (gradientState[0] == 43) {
                        gradientState[0] = 28;
                    }

                    int[] colors;
                    if (gradientState[1] >= 180) {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])
                        };
                        gradientState[1] = Math.abs(gradientState[1] - 180);
                    } else {
                        colors = new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]),
                                PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])
                        };
                    }

                    float[] positions = new float[]{0.0F, 1.0F};
                    Shader.TileMode mode = Shader.TileMode.CLAMP;
                    int angle = gradientState[1];
                    if (angle == 0) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.height() / 2.0F,
                                bounds.right,
                                bounds.height() / 2.0F,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 45) {
                        shader = new LinearGradient(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 90) {
                        shader = new LinearGradient(
                                bounds.width() / 2.0F,
                                bounds.top,
                                bounds.width() / 2.0F,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    } else if (angle == 135) {
                        shader = new LinearGradient(
                                bounds.right,
                                bounds.top,
                                bounds.left,
                                bounds.bottom,
                                colors,
                                positions,
                                mode
                        );
                    }
                }

                // secondShader is pointed at the same gradient. The paint itself has no shader set
                // here, so the gradient reaches drawFillContent only through the shader and
                // secondShader fields.
                secondShader = shader;

                drawFillContent(canvas);
                return;

            case 25: {
                // Same layering as case 21, but the card gradient comes from colorGrid() row 0
                // with stops at 0 and 0.6 instead of from the palette, so setColorForIP13 is not
                // called.
                float size = iconSize;
                bounds.set(0.0F, 0.0F, size, size);
                float inset = bounds.width() * 0.06F;
                bounds.left += inset;
                bounds.top += inset;
                bounds.right -= inset;
                bounds.bottom -= inset;

                shader = new LinearGradient(
                        bounds.right,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        new int[]{
                                PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][0]),
                                PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][1])
                        },
                        new float[]{0.0F, 0.6F},
                        Shader.TileMode.CLAMP
                );

                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(3.0F);

                float corner = bounds.width() * 0.22F;
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(Color.parseColor("#000000"));
                paint.setShadowLayer(
                        inset / 4.0F,
                        -inset,
                        inset,
                        Color.parseColor("#99000000")
                );
                canvas.drawRoundRect(bounds, corner, corner, paint);

                corner = bounds.width() * 0.22F;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setShader(shader);
                GeometryUtils.setStyleColor(paint, Paint.Style.FILL, "#", colorHex);
                canvas.drawRoundRect(bounds, corner, corner, paint);

                path.reset();

                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#" + colorHex));
                drawForeground(canvas);

                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#00000000"));
                paint.setShadowLayer(
                        inset,
                        -inset / 6.0F,
                        inset / 6.0F,
                        Color.parseColor("#33000000")
                );

                // Same outline as case 21: a corner of 0.2w plus a straight run of 0.6w per side
                // spans the full square.
                corner = bounds.width() * 0.2F;
                path.reset();
                path.moveTo(bounds.right, bounds.bottom - corner);
                path.rQuadTo(0.0F, corner, -corner, corner);
                path.rLineTo(-(bounds.width() * 0.6F), 0.0F);
                path.rQuadTo(-corner, 0.0F, -corner, -corner);
                path.rLineTo(0.0F, -(bounds.height() * 0.6F));
                path.rQuadTo(0.0F, -corner, corner, -corner);
                path.rLineTo(bounds.width() * 0.6F, 0.0F);
                path.rQuadTo(corner, 0.0F, corner, corner);
                path.close();
                canvas.drawPath(path, paint);

                corner = bounds.width() * 0.22F;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                shader = new LinearGradient(
                        bounds.right,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#1AFFFFFF")},
                        new float[]{0.0F, 0.6F},
                        Shader.TileMode.CLAMP
                );
                paint.setShader(shader);

                path.reset();
                path.moveTo(bounds.right, bounds.top + bounds.height() * 0.65F);
                path.rLineTo(0.0F, -(bounds.height() * 0.65F) + corner);
                path.rQuadTo(0.0F, -corner, -corner, -corner);
                path.rLineTo(-(bounds.width() * 0.53F), 0.0F);
                path.rQuadTo(-corner, 0.0F, -corner, corner);
                path.rLineTo(0.0F, bounds.width() * 0.08F);
                path.quadTo(
                        bounds.centerX(),
                        GeometryUtils.heightFraction(bounds, 0.3F, bounds.top),
                        bounds.right - bounds.width() * 0.01F,
                        bounds.top + bounds.height() * 0.65F
                );
                path.close();
                canvas.drawPath(path, paint);
                return;
            }

            case 33:
                // No background: only the foreground, with FILL and colorHex passed to
                // GeometryUtils.setStyleColor.
                GeometryUtils.setStyleColor(paint, Paint.Style.FILL, "#", colorHex);
                drawForeground(canvas);
                return;

            case 34:
                // No background either; drawFillContent receives a FILL paint given primaryColor.
                PaintUtils.setHexColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                drawFillContent(canvas);
                return;

            case 35:
                // Stroked content in primaryColor with no background. The one-time setup matches
                // case 16, and the later setStyle call leaves the paint in STROKE mode.
                if (strokeInitialized) {
                    strokeInitialized = false;
                    strokeWidth = innerWidth * 0.045F;

                    strokeRect.set(
                            strokeRect.left + strokeWidth / 2.0F,
                            strokeRect.top + strokeWidth / 2.0F,
                            strokeRect.right - strokeWidth / 2.0F,
                            strokeRect.bottom - strokeWidth / 2.0F
                    );
                    innerWidth = strokeRect.width();
                }

                PaintUtils.setHexColor("#", primaryColor, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                drawStrokeContent(canvas);
                return;

            default:
                // Shape types without a case end here and draw nothing after the paint reset.
                break;
        }
    }

    // 用第一组渐变色创建主渐变（仅在尚未创建时）
    public final void initShader(float x0, float y0, float x1, float y1, float startPos, float endPos) {
        // Builds the main gradient once, from the first color pair, between (x0, y0) and (x1, y1)
        // with the given stop positions; later calls do nothing while shader is non-null. If the
        // grid is null or empty, or row 0 has fewer than two entries, shader stays null.
        if (shader == null) {
            String[][] gradientColors = this.gradientColors;
            if (gradientColors != null && gradientColors.length > 0) {
                String[] pair = gradientColors[0];
                if (pair != null && pair.length >= 2) {
                    shader = new LinearGradient(x0, y0, x1, y1,
                            new int[]{PaintUtils.parseHex(new StringBuilder("#"), pair[0]), PaintUtils.parseHex(new StringBuilder("#"), pair[1])},
                            new float[]{startPos, endPos}, Shader.TileMode.CLAMP);
                }
            }
        }
    }

    // 用第一组渐变色创建第二个渐变（仅在尚未创建时）
    public final void initSecondShader(float x0, float y0, float x1, float y1, float startPos, float endPos) {
        // Same rule for secondShader, also built from row 0 of the grid, so the two shaders differ
        // only in the coordinates and stops the caller passes.
        if (secondShader == null) {
            String[][] gradientColors = this.gradientColors;
            if (gradientColors != null && gradientColors.length > 0) {
                String[] pair = gradientColors[0];
                if (pair != null && pair.length >= 2) {
                    secondShader = new LinearGradient(x0, y0, x1, y1,
                            new int[]{PaintUtils.parseHex(new StringBuilder("#"), pair[0]), PaintUtils.parseHex(new StringBuilder("#"), pair[1])},
                            new float[]{startPos, endPos}, Shader.TileMode.CLAMP);
                }
            }
        }
    }

    // 圆角底色上绘制渐变前景
    public final void drawGradientFill(Canvas canvas){
        // Shape type 12: rounded square in primaryColor with a corner radius of 0.22w, then a
        // gradient from GradientPalette.altGradients (entry 43 mapped to 44) is set on the paint
        // for the foreground. The one-time stroke setup also runs, so strokeWidth and the shrunk
        // strokeRect are set when drawForeground runs.
        PaintUtils.applyColor(new StringBuilder("#"), primaryColor, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, bounds.width()*0.22f, bounds.width()*0.22f, paint);
        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            if (gradientState[0]==43){
                gradientState[0] = 44;
            }

            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[1])};
            }

            float[] p = new float[]{0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            // Same angle table as in drawIcon: only 0, 45, 90 and 135 replace the shader, and any
            // other angle leaves the previous one in place.
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }
        if (strokeInitialized){
            strokeInitialized = false;
            strokeWidth = innerWidth*0.045f;
            strokeRect.set(strokeRect.left+strokeWidth/2, strokeRect.top+strokeWidth/2, strokeRect.right-strokeWidth/2, strokeRect.bottom-strokeWidth/2);
            innerWidth = strokeRect.width();
        }
        // The paint is not reset, so the FILL style from the background carries into the
        // foreground along with the new shader.
        paint.setShader(shader);
        drawForeground(canvas);
    }

    // 绘制渐变圆角背景
    public final void drawGradientShape(Canvas canvas){
        // Shape type 13: palette-gradient card with a corner radius of 0.22w. The swap reads the
        // orientation field: 44 becomes 43 for orientation 0, and 43 becomes 44 for orientation 1.
        // The shader is built only while it is null, so the gradient chosen on the first draw is
        // reused later.
        gradientState = new int[2];
        setColorForIP13(canvas);
        if (orientation==0&&gradientState[0]==44){
            gradientState[0] = 43;
        }else if (orientation==1&&gradientState[0]==43){
            gradientState[0] = 44;
        }
        if (shader==null&&gradientState!=null){
            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])};
            }

            float[] p = {0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, (bounds.height() / 2.0f), colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }
        // ColorBuilder.withStyle receives this paint and FILL, and the builder it returns gets
        // colorHex appended for the card color under the shader. After the reset, the foreground
        // uses the same colorHex without a shader.
        paint.setShader(shader);
        StringBuilder builder = ColorBuilder.withStyle(paint, Paint.Style.FILL, "#");
        paint.setColor(Color.parseColor(builder.append(colorHex).toString()));
        canvas.drawRoundRect(bounds, bounds.width()*0.22f, bounds.width()*0.22f, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#"+colorHex));
        drawForeground(canvas);
    }

    // 绘制渐变描边前景
    public final void drawStrokedGradient(Canvas canvas){
        // Shape type 17: no background. The palette gradient (43 mapped to 44) is rebuilt on every
        // draw and set on a STROKE paint sized by the one-time setup, then drawStrokeContent draws
        // with it.
        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            if (gradientState[0]==43){
                gradientState[0] = 44;
            }

            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])};
            }

            float[] p = new float[]{0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }
        if (strokeInitialized){
            strokeInitialized = false;
            strokeWidth = innerWidth*0.045f;
            strokeRect.set(strokeRect.left+strokeWidth/2, strokeRect.top+strokeWidth/2, strokeRect.right-strokeWidth/2, strokeRect.bottom-strokeWidth/2);
            innerWidth = strokeRect.width();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(shader);
        drawStrokeContent(canvas);
    }

    // drawPathGradient - 使用渐变填充前景
    public final void drawPathGradient(Canvas canvas){
        // Shape type 18: like shape type 17 but using altGradients and a filled foreground. The
        // paint is reset before the shader and colorHex are set, so nothing from the background
        // setup remains on it.
        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            if (gradientState[0]==43){
                gradientState[0] = 44;
            }

            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.altGradients.get(gradientState[0]))[1])};
            }

            float[] p = new float[]{0.0f, 1.0f};
            Shader.TileMode tileMode =Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }
        path.reset();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        paint.setColor(Color.parseColor("#"+colorHex));
        drawForeground(canvas);
    }

    // drawRotatingArc - 旋转弧形，每次绘制后起始角度轮换
    public final void drawRotatingArc(Canvas canvas){
        // Shape type 19: bounds becomes the full square inset by 2.5% on each side, and a
        // 270-degree arc with round caps and a stroke of 5% of the inset width is drawn. For 100
        // pixels: bounds 2.5..97.5 and stroke 4.75.
        bounds.set(0, 0, iconSize, iconSize);
        float arcInset = bounds.width() * 0.025f;
        bounds.left += arcInset;
        bounds.top += arcInset;
        bounds.right -= arcInset;
        bounds.bottom -= arcInset;

        PaintUtils.applyColor(new StringBuilder("#"), primaryColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bounds.width() * 0.05f);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The cast requires config to be a SpinConfig, or a ClassCastException is thrown.
        // Canvas.drawArc measures the start angle clockwise from the 3 o'clock direction. Each
        // draw moves the stored angle on in the cycle 0, 90, 270, 180, then back to 0, and turns
        // the gradient line to match. Any other stored angle draws no arc and is never changed.
        SpinConfig spinConfig = (SpinConfig) config;
        switch (spinConfig.angle) {
            case 0:
                shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                  new int[]{PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][0]),
                    PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][1])},
                  new float[]{0.3f, 0.7f}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                canvas.drawArc(bounds, spinConfig.angle, 270.0f, false, paint);
                spinConfig.angle = 90;
                break;
            case 90:
                shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom,
                  new int[]{PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][0]),
                    PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][1])},
                  new float[]{0.3f, 0.7f}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                canvas.drawArc(bounds, spinConfig.angle, 270.0f, false, paint);
                spinConfig.angle = 270;
                break;
            case 180:
                shader = new LinearGradient(bounds.right, bounds.bottom, bounds.left, bounds.top,
                  new int[]{PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][0]),
                    PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][1])},
                  new float[]{0.3f, 0.7f}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                canvas.drawArc(bounds, spinConfig.angle, 270.0f, false, paint);
                spinConfig.angle = 0;
                break;
            case 270:
                shader = new LinearGradient(bounds.left, bounds.bottom, bounds.right, bounds.top,
                  new int[]{PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][0]),
                    PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][1])},
                  new float[]{0.3f, 0.7f}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                canvas.drawArc(bounds, spinConfig.angle, 270.0f, false, paint);
                spinConfig.angle = 180;
                break;
        }

        // The foreground reuses the arc's gradient, filled with colorHex. If the angle matched no
        // case, shader still holds whatever it had before.
        path.reset();

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        paint.setColor(Color.parseColor("#" + colorHex));
        drawForeground(canvas);
    }

    // drawBorderRing - 圆角底色加描边前景
    public final void drawBorderRing(Canvas canvas){
        // Shape type 2: one-time stroke setup, then a rounded square in primaryColor with a corner
        // radius of 0.2w, then drawStrokeContent with the same paint switched to STROKE at
        // strokeWidth.
        if (strokeInitialized){
            strokeInitialized = false;
            strokeWidth = innerWidth*0.045f;
            strokeRect.set(strokeRect.left+strokeWidth/2,strokeRect.top+strokeWidth/2,strokeRect.right-strokeWidth/2,strokeRect.bottom-strokeWidth/2);
            innerWidth = strokeRect.width();
        }
        PaintUtils.applyColor(new StringBuilder("#"), primaryColor, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, bounds.width()*0.2F, bounds.width()*0.2F, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        drawStrokeContent(canvas);
    }

    // drawOutlinedShape - 以渐变填充不规则轮廓形状
    public final void drawOutlinedShape(Canvas canvas){
        // Shape type 3: builds a palette gradient, with the 43/44 swap driven by config.variant()
        // rather than the orientation, and fills a long closed outline built around (baseX,
        // centerY).
        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            if (gradientState[0]==43&&(config.variant()==1||config.variant()==2)){
                gradientState[0] = 44;
            }else if (gradientState[0]==44&&(config.variant()==0||config.variant()==3)){
                gradientState[0] = 43;
            }
            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])};
            }

            float[] p = new float[]{0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        Paint.Style style = Paint.Style.FILL;
        // baseX is the x that GeometryUtils.colorCenterX returns for this paint, colorHex and
        // bounds. centerY and radius come straight from bounds, e.g. bounds 0..100 gives centerY
        // 50 and radius 50.
        baseX = GeometryUtils.colorCenterX(ColorBuilder.withStyle(paint, style, "#"), colorHex, paint, bounds);
        centerY = bounds.centerY();
        radius = bounds.width()*0.5f;

        // Every x passed below, and every quadTo coordinate, is baseX or centerY plus a multiple
        // of radius, so the outline scales with the icon. The PathMoves steps and the inline
        // curves must stay in this order, because each segment continues from where the previous
        // one ended. The start step uses x = baseX - 0.275r with fraction 0.845, and the last
        // curve ends at (baseX - 0.275r, centerY - 0.845r) before close().
        path.reset();
        PathMoves.startAt(radius, 0.845f, centerY, path, baseX - radius * 0.275f);
        PathMoves.lineAbove(radius, 0.665f, centerY, path, baseX - radius * 0.575f);
        PathMoves.lineAbove(radius, 0.625f, centerY, path, baseX - radius * 0.565f);
        PathMoves.lineAbove(radius, 0.54f, centerY, path, baseX - radius * 0.685f);
        path.quadTo(baseX - radius*0.71f, centerY - radius*0.495f, baseX - radius*0.65f, centerY - radius*0.5f);
        PathMoves.lineAbove(radius, 0.62f, centerY, path, baseX - radius * 0.475f);
        PathMoves.lineAbove(radius, 0.58f, centerY, path, baseX - radius * 0.485f);
        PathMoves.lineAbove(radius, 0.52f, centerY, path, baseX - radius * 0.575f);
        PathMoves.lineAbove(radius, 0.49f, centerY, path, baseX - radius * 0.575f);
        PathMoves.lineAbove(radius, 0.29f, centerY, path, baseX - radius * 0.88f);
        path.quadTo(baseX - radius*0.9f, centerY - radius*0.255f, baseX - radius*0.86f, centerY - radius*0.255f);
        PathMoves.lineAbove(radius, 0.335f, centerY, path, baseX - radius * 0.735f);
        PathMoves.lineAbove(radius, 0.33f, centerY, path, baseX - radius * 0.705f);
        PathMoves.lineAbove(radius, 0.26f, centerY, path, baseX - radius * 0.815f);
        path.quadTo(baseX - radius*0.83f, centerY - radius*0.225f, baseX - radius*0.79f, centerY - radius*0.225f);
        PathMoves.lineAbove(radius, 0.375f, centerY, path, baseX - radius * 0.55f);
        PathMoves.lineAbove(radius, 0.35f, centerY, path, baseX - radius * 0.56f);
        PathMoves.lineAbove(radius, 0.275f, centerY, path, baseX - radius * 0.675f);
        PathMoves.lineAbove(radius, 0.235f, centerY, path, baseX - radius * 0.665f);
        PathMoves.lineAbove(radius, 0.1f, centerY, path, baseX - radius * 0.875f);
        path.quadTo(baseX - radius*0.895f, centerY - radius*0.065f, baseX - radius*0.85f, centerY - radius*0.065f);
        PathMoves.lineAbove(radius, 0.155f, centerY, path, baseX - radius * 0.7f);
        PathMoves.lineAbove(radius, 0.15f, centerY, path, baseX - radius * 0.675f);
        PathMoves.lineAbove(radius, 0.06f, centerY, path, baseX - radius * 0.825f);
        path.quadTo(baseX - radius*0.835f, centerY - radius*0.03f, baseX - radius*0.805f, centerY - radius*0.0325f);
        PathMoves.lineAbove(radius, 0.065f, centerY, path, baseX - radius * 0.75f);
        PathMoves.lineAbove(radius, 0.055f, centerY, path, baseX - radius * 0.725f);
        // From here the steps switch from lineAbove to lineBelow, and the inline curves switch
        // from centerY minus a multiple of radius to centerY plus one.
        PathMoves.lineBelow(radius, 0.0025f, centerY, path, baseX - radius * 0.825f);
        path.quadTo(baseX - radius*0.835f, centerY + radius*0.035f, baseX - radius*0.795f, centerY + radius*0.035f);
        PathMoves.lineBelow(radius, 0.15f, centerY, path, baseX - radius * 0.965f);
        path.quadTo(baseX - radius*0.975f, centerY + radius*0.175f, baseX - radius*0.945f, centerY + radius*0.185f);
        PathMoves.lineBelow(radius, 0.14f, centerY, path, baseX - radius * 0.875f);
        PathMoves.lineBelow(radius, 0.16f, centerY, path, baseX - radius * 0.88f);
        PathMoves.lineBelow(radius, 0.19f, centerY, path, baseX - radius * 0.92f);
        path.quadTo(baseX - radius*0.93f, centerY + radius*0.225f, baseX - radius*0.89f, centerY + radius*0.225f);
        PathMoves.lineBelow(radius, 0.09f, centerY, path, baseX - radius * 0.68f);
        PathMoves.lineBelow(radius, 0.11f, centerY, path, baseX - radius * 0.665f);
        PathMoves.lineBelow(radius, 0.15f, centerY, path, baseX - radius * 0.71f);
        path.quadTo(baseX - radius*0.72f, centerY + radius*0.17f, baseX - radius*0.7f, centerY + radius*0.165f);
        PathMoves.lineBelow(radius, 0.33f, centerY, path, baseX - radius * 0.94f);
        path.quadTo(baseX - radius*0.95f, centerY + radius*0.365f, baseX - radius*0.91f, centerY + radius*0.37f);
        PathMoves.lineBelow(radius, 0.33f, centerY, path, baseX - radius * 0.85f);
        PathMoves.lineBelow(radius, 0.34f, centerY, path, baseX - radius * 0.84f);
        PathMoves.lineBelow(radius, 0.355f, centerY, path, baseX - radius * 0.86f);
        path.quadTo(baseX - radius*0.86f, centerY + radius*0.385f, baseX - radius*0.83f, centerY + radius*0.385f);
        PathMoves.lineBelow(radius, 0.24f, centerY, path, baseX - radius * 0.6f);
        PathMoves.lineBelow(radius, 0.26f, centerY, path, baseX - radius * 0.59f);
        PathMoves.lineBelow(radius, 0.34f, centerY, path, baseX - radius * 0.715f);
        PathMoves.lineBelow(radius, 0.375f, centerY, path, baseX - radius * 0.7f);
        PathMoves.lineBelow(radius, 0.465f, centerY, path, baseX - radius * 0.835f);
        path.quadTo(baseX - radius*0.85f, centerY + radius*0.5f, baseX - radius*0.805f, centerY + radius*0.505f);
        PathMoves.lineBelow(radius, 0.45f, centerY, path, baseX - radius * 0.725f);
        PathMoves.lineBelow(radius, 0.47f, centerY, path, baseX - radius * 0.705f);
        PathMoves.lineBelow(radius, 0.49f, centerY, path, baseX - radius * 0.735f);
        path.quadTo(baseX - radius*0.735f, centerY + radius*0.52f, baseX - radius*0.705f, centerY + radius*0.51f);
        PathMoves.lineBelow(radius, 0.35f, centerY, path, baseX - radius * 0.475f);
        PathMoves.lineBelow(radius, 0.37f, centerY, path, baseX - radius * 0.475f);
        PathMoves.lineBelow(radius, 0.41f, centerY, path, baseX - radius * 0.525f);
        path.quadTo(baseX - radius*0.535f, centerY + radius*0.445f, baseX - radius*0.495f, centerY + radius*0.45f);
        PathMoves.lineBelow(radius, 0.42f, centerY, path, baseX - radius * 0.455f);
        PathMoves.lineBelow(radius, 0.45f, centerY, path, baseX - radius * 0.495f);
        path.quadTo(baseX - radius*0.495f, centerY + radius*0.485f, baseX - radius*0.46f, centerY + radius*0.485f);
        PathMoves.lineBelow(radius, 0.64f, centerY, path, baseX - radius * 0.69f);
        path.quadTo(baseX - radius*0.705f, centerY + radius*0.675f, baseX - radius*0.66f, centerY + radius*0.675f);
        PathMoves.lineBelow(radius, 0.535f, centerY, path, baseX - radius * 0.435f);
        PathMoves.lineBelow(radius, 0.545f, centerY, path, baseX - radius * 0.415f);
        PathMoves.lineBelow(radius, 0.585f, centerY, path, baseX - radius * 0.475f);
        path.quadTo(baseX - radius*0.475f, centerY + radius*0.615f, baseX - radius*0.445f, centerY + radius*0.615f);
        PathMoves.lineBelow(radius, 0.7375f, centerY, path, baseX - radius * 0.6325f);
        path.quadTo(baseX - radius*0.64f, centerY + radius*0.775f, baseX - radius*0.605f, centerY + radius*0.775f);
        PathMoves.lineBelow(radius, 0.675f, centerY, path, baseX - radius * 0.45f);
        PathMoves.lineBelow(radius, 0.665f, centerY, path, baseX - radius * 0.405f);
        PathMoves.lineBelow(radius, 0.725f, centerY, path, baseX - radius * 0.5f);
        path.quadTo(baseX - radius*0.525f, centerY + radius*0.765f, baseX - radius*0.475f, centerY + radius*0.765f);
        PathMoves.lineBelow(radius, 0.625f, centerY, path, baseX - radius * 0.25f);
        PathMoves.lineBelow(radius, 0.625f, centerY, path, baseX - radius * 0.225f);
        PathMoves.lineBelow(radius, 0.705f, centerY, path, baseX - radius * 0.35f);
        path.quadTo(baseX - radius*0.365f, centerY + radius*0.74f, baseX - radius*0.315f, centerY + radius*0.7325f);
        PathMoves.lineBelow(radius, 0.705f, centerY, path, baseX - radius * 0.275f);
        PathMoves.lineBelow(radius, 0.72f, centerY, path, baseX - radius * 0.275f);
        PathMoves.lineBelow(radius, 0.765f, centerY, path, baseX - radius * 0.35f);
        path.quadTo(baseX - radius*0.375f, centerY + radius*0.8f, baseX - radius*0.325f, centerY + radius*0.805f);
        PathMoves.lineBelow(radius, 0.785f, centerY, path, baseX - radius * 0.29f);
        PathMoves.lineBelow(radius, 0.855f, centerY, path, baseX - radius * 0.39f);
        path.quadTo(baseX - radius*0.4f, centerY + radius*0.89f, baseX - radius*0.36f, centerY + radius*0.89f);
        PathMoves.lineBelow(radius, 0.725f, centerY, path, baseX - radius * 0.1f);
        PathMoves.lineBelow(radius, 0.73f, centerY, path, baseX - radius * 0.08f);
        PathMoves.lineBelow(radius, 0.83f, centerY, path, baseX - radius * 0.235f);
        path.quadTo(baseX - radius*0.25f, centerY + radius*0.865f, baseX - radius*0.205f, centerY + radius*0.86f);
        // The x offsets turn positive here, and the outline goes on to the right-hand side of
        // baseX.
        PathMoves.lineBelow(radius, 0.725f, centerY, path, baseX + radius * 0.01f);
        PathMoves.lineBelow(radius, 0.73f, centerY, path, baseX + radius * 0.03f);
        PathMoves.lineBelow(radius, 0.865f, centerY, path, baseX - radius * 0.18f);
        path.quadTo(baseX - radius*0.185f, centerY + radius*0.895f, baseX - radius*0.14f, centerY + radius*0.885f);
        PathMoves.lineBelow(radius, 0.75f, centerY, path, baseX + radius * 0.06f);
        PathMoves.lineBelow(radius, 0.79f, centerY, path, baseX + radius * 0.04f);
        PathMoves.lineBelow(radius, 0.89f, centerY, path, baseX - radius * 0.1f);
        path.quadTo(baseX - radius*0.1f, centerY + radius*0.92f, baseX - radius*0.07f, centerY + radius*0.92f);
        PathMoves.lineBelow(radius, 0.75f, centerY, path, baseX + radius * 0.175f);
        PathMoves.lineBelow(radius, 0.745f, centerY, path, baseX + radius * 0.205f);
        PathMoves.lineBelow(radius, 0.855f, centerY, path, baseX + radius * 0.05f);
        path.quadTo(baseX + radius*0.05f, centerY + radius*0.885f, baseX + radius*0.08f, centerY + radius*0.88f);
        PathMoves.lineBelow(radius, 0.78f, centerY, path, baseX + radius * 0.225f);
        PathMoves.lineBelow(radius, 0.78f, centerY, path, baseX + radius * 0.255f);
        PathMoves.lineBelow(radius, 0.89f, centerY, path, baseX + radius * 0.105f);
        path.quadTo(baseX + radius*0.105f, centerY + radius*0.92f, baseX + radius*0.15f, centerY + radius*0.915f);
        PathMoves.lineBelow(radius, 0.55f, centerY, path, baseX + radius * 0.75f);
        path.quadTo(baseX + radius*0.775f, centerY + radius*0.525f, baseX + radius*0.74f, centerY + radius*0.51f);
        PathMoves.lineBelow(radius, 0.625f, centerY, path, baseX + radius * 0.55f);
        PathMoves.lineBelow(radius, 0.595f, centerY, path, baseX + radius * 0.575f);
        PathMoves.lineBelow(radius, 0.535f, centerY, path, baseX + radius * 0.665f);
        PathMoves.lineBelow(radius, 0.49f, centerY, path, baseX + radius * 0.66f);
        PathMoves.lineBelow(radius, 0.3f, centerY, path, baseX + radius * 0.96f);
        path.quadTo(baseX + radius*0.97f, centerY + radius*0.26f, baseX + radius*0.94f, centerY + radius*0.26f);
        PathMoves.lineBelow(radius, 0.52f, centerY, path, baseX + radius * 0.525f);
        PathMoves.lineBelow(radius, 0.505f, centerY, path, baseX + radius * 0.52f);
        PathMoves.lineBelow(radius, 0.3575f, centerY, path, baseX + radius * 0.75f);
        path.quadTo(baseX + radius*0.75f, centerY + radius*0.325f, baseX + radius*0.725f, centerY + radius*0.325f);
        PathMoves.lineBelow(radius, 0.385f, centerY, path, baseX + radius * 0.635f);
        PathMoves.lineBelow(radius, 0.365f, centerY, path, baseX + radius * 0.635f);
        PathMoves.lineBelow(radius, 0.305f, centerY, path, baseX + radius * 0.725f);
        PathMoves.lineBelow(radius, 0.25f, centerY, path, baseX + radius * 0.72f);
        PathMoves.lineBelow(radius, 0.14f, centerY, path, baseX + radius * 0.895f);
        path.quadTo(baseX + radius*0.905f, centerY + radius*0.11f, baseX + radius*0.87f, centerY + radius*0.11f);
        PathMoves.lineBelow(radius, 0.15f, centerY, path, baseX + radius * 0.8f);
        PathMoves.lineBelow(radius, 0.14f, centerY, path, baseX + radius * 0.78f);
        PathMoves.lineBelow(radius, 0.07f, centerY, path, baseX + radius * 0.9f);
        path.quadTo(baseX + radius*0.905f, centerY + radius*0.04f, baseX + radius*0.88f, centerY + radius*0.04f);
        PathMoves.lineBelow(radius, 0.1025f, centerY, path, baseX + radius * 0.775f);
        PathMoves.lineBelow(radius, 0.085f, centerY, path, baseX + radius * 0.775f);
        PathMoves.lineBelow(radius, 0.04f, centerY, path, baseX + radius * 0.85f);
        // The only point placed exactly on centerY, where the steps switch back from lineBelow to
        // lineAbove for the upper right part of the outline.
        path.lineTo(baseX + radius*0.825f, centerY);
        PathMoves.lineAbove(radius, 0.085f, centerY, path, baseX + radius * 0.95f);
        path.quadTo(baseX + radius*0.965f, centerY - radius*0.125f, baseX + radius*0.925f, centerY - radius*0.125f);
        PathMoves.lineAbove(radius, 0.075f, centerY, path, baseX + radius * 0.85f);
        PathMoves.lineAbove(radius, 0.085f, centerY, path, baseX + radius * 0.84f);
        PathMoves.lineAbove(radius, 0.12f, centerY, path, baseX + radius * 0.89f);
        path.quadTo(baseX + radius*0.89f, centerY - radius*0.15f, baseX + radius*0.86f, centerY - radius*0.15f);
        PathMoves.lineAbove(radius, 0.07f, centerY, path, baseX + radius * 0.74f);
        PathMoves.lineAbove(radius, 0.09f, centerY, path, baseX + radius * 0.73f);
        PathMoves.lineAbove(radius, 0.12f, centerY, path, baseX + radius * 0.77f);
        path.quadTo(baseX + radius*0.77f, centerY - radius*0.14f, baseX + radius*0.76f, centerY - radius*0.14f);
        PathMoves.lineAbove(radius, 0.12f, centerY, path, baseX + radius * 0.73f);
        PathMoves.lineAbove(radius, 0.14f, centerY, path, baseX + radius * 0.71f);
        PathMoves.lineAbove(radius, 0.185f, centerY, path, baseX + radius * 0.78f);
        path.quadTo(baseX + radius*0.8f, centerY - radius*0.225f, baseX + radius*0.77f, centerY - radius*0.225f);
        PathMoves.lineAbove(radius, 0.355f, centerY, path, baseX + radius * 0.965f);
        path.quadTo(baseX + radius*0.985f, centerY - radius*0.395f, baseX + radius*0.945f, centerY - radius*0.395f);
        PathMoves.lineAbove(radius, 0.365f, centerY, path, baseX + radius * 0.905f);
        PathMoves.lineAbove(radius, 0.375f, centerY, path, baseX + radius * 0.895f);
        PathMoves.lineAbove(radius, 0.42f, centerY, path, baseX + radius * 0.96f);
        path.quadTo(baseX + radius*0.96f, centerY - radius*0.46f, baseX + radius*0.93f, centerY - radius*0.455f);
        PathMoves.lineAbove(radius, 0.37f, centerY, path, baseX + radius * 0.795f);
        PathMoves.lineAbove(radius, 0.38f, centerY, path, baseX + radius * 0.785f);
        PathMoves.lineAbove(radius, 0.395f, centerY, path, baseX + radius * 0.8f);
        path.quadTo(baseX + radius*0.8f, centerY - radius*0.42f, baseX + radius*0.78f, centerY - radius*0.42f);
        PathMoves.lineAbove(radius, 0.3f, centerY, path, baseX + radius * 0.575f);
        PathMoves.lineAbove(radius, 0.32f, centerY, path, baseX + radius * 0.575f);
        PathMoves.lineAbove(radius, 0.35f, centerY, path, baseX + radius * 0.625f);
        path.quadTo(baseX + radius*0.635f, centerY - radius*0.38f, baseX + radius*0.615f, centerY - radius*0.38f);
        PathMoves.lineAbove(radius, 0.36f, centerY, path, baseX + radius * 0.585f);
        PathMoves.lineAbove(radius, 0.38f, centerY, path, baseX + radius * 0.585f);
        PathMoves.lineAbove(radius, 0.49f, centerY, path, baseX + radius * 0.75f);
        path.quadTo(baseX + radius*0.75f, centerY - radius*0.52f, baseX + radius*0.73f, centerY - radius*0.52f);
        PathMoves.lineAbove(radius, 0.49f, centerY, path, baseX + radius * 0.68f);
        PathMoves.lineAbove(radius, 0.51f, centerY, path, baseX + radius * 0.67f);
        PathMoves.lineAbove(radius, 0.55f, centerY, path, baseX + radius * 0.73f);
        path.quadTo(baseX + radius*0.75f, centerY - radius*0.58f, baseX + radius*0.71f, centerY - radius*0.58f);
        PathMoves.lineAbove(radius, 0.49f, centerY, path, baseX + radius * 0.575f);
        PathMoves.lineAbove(radius, 0.5f, centerY, path, baseX + radius * 0.545f);
        PathMoves.lineAbove(radius, 0.535f, centerY, path, baseX + radius * 0.595f);
        path.quadTo(baseX + radius*0.605f, centerY - radius*0.56f, baseX + radius*0.55f, centerY - radius*0.56f);
        PathMoves.lineAbove(radius, 0.515f, centerY, path, baseX + radius * 0.495f);
        PathMoves.lineAbove(radius, 0.525f, centerY, path, baseX + radius * 0.475f);
        PathMoves.lineAbove(radius, 0.565f, centerY, path, baseX + radius * 0.525f);
        path.quadTo(baseX + radius*0.535f, centerY - radius*0.59f, baseX + radius*0.5f, centerY - radius*0.59f);
        PathMoves.lineAbove(radius, 0.545f, centerY, path, baseX + radius * 0.445f);
        PathMoves.lineAbove(radius, 0.555f, centerY, path, baseX + radius * 0.425f);
        PathMoves.lineAbove(radius, 0.59f, centerY, path, baseX + radius * 0.465f);
        PathMoves.lineAbove(radius, 0.62f, centerY, path, baseX + radius * 0.435f);
        PathMoves.lineAbove(radius, 0.71f, centerY, path, baseX + radius * 0.575f);
        path.quadTo(baseX + radius*0.575f, centerY - radius*0.745f, baseX + radius*0.55f, centerY - radius*0.745f);
        PathMoves.lineAbove(radius, 0.635f, centerY, path, baseX + radius * 0.375f);
        PathMoves.lineAbove(radius, 0.645f, centerY, path, baseX + radius * 0.355f);
        PathMoves.lineAbove(radius, 0.72f, centerY, path, baseX + radius * 0.475f);
        path.quadTo(baseX + radius*0.485f, centerY - radius*0.75f, baseX + radius*0.45f, centerY - radius*0.75f);
        PathMoves.lineAbove(radius, 0.735f, centerY, path, baseX + radius * 0.425f);
        PathMoves.lineAbove(radius, 0.75f, centerY, path, baseX + radius * 0.41f);
        PathMoves.lineAbove(radius, 0.8f, centerY, path, baseX + radius * 0.5f);
        path.quadTo(baseX + radius*0.5f, centerY - radius*0.825f, baseX + radius*0.47f, centerY - radius*0.835f);
        PathMoves.lineAbove(radius, 0.765f, centerY, path, baseX + radius * 0.36f);
        PathMoves.lineAbove(radius, 0.775f, centerY, path, baseX + radius * 0.35f);
        PathMoves.lineAbove(radius, 0.805f, centerY, path, baseX + radius * 0.4f);
        path.quadTo(baseX + radius*0.4f, centerY - radius*0.835f, baseX + radius*0.37f, centerY - radius*0.835f);
        PathMoves.lineAbove(radius, 0.675f, centerY, path, baseX + radius * 0.1f);
        PathMoves.lineAbove(radius, 0.69f, centerY, path, baseX + radius * 0.09f);
        PathMoves.lineAbove(radius, 0.74f, centerY, path, baseX + radius * 0.165f);
        path.quadTo(baseX + radius*0.175f, centerY - radius*0.765f, baseX + radius*0.145f, centerY - radius*0.765f);
        PathMoves.lineAbove(radius, 0.75f, centerY, path, baseX + radius * 0.125f);
        PathMoves.lineAbove(radius, 0.76f, centerY, path, baseX + radius * 0.115f);
        PathMoves.lineAbove(radius, 0.795f, centerY, path, baseX + radius * 0.165f);
        path.quadTo(baseX + radius*0.165f, centerY - radius*0.825f, baseX + radius*0.14f, centerY - radius*0.825f);
        PathMoves.lineAbove(radius, 0.75f, centerY, path, baseX + radius * 0.025f);
        PathMoves.lineAbove(radius, 0.75f, centerY, path, baseX + radius * 0.005f);
        PathMoves.lineAbove(radius, 0.83f, centerY, path, baseX + radius * 0.125f);
        path.quadTo(baseX + radius*0.125f, centerY - radius*0.87f, baseX + radius*0.095f, centerY - radius*0.87f);
        PathMoves.lineAbove(radius, 0.7f, centerY, path, baseX - radius * 0.15f);
        PathMoves.lineAbove(radius, 0.715f, centerY, path, baseX - radius * 0.18f);
        PathMoves.lineAbove(radius, 0.835f, centerY, path, baseX + radius * 0.003f);
        path.quadTo(baseX + radius*0.0035f, centerY - radius*0.865f, baseX - radius*0.01f, centerY - radius*0.875f);
        PathMoves.lineAbove(radius, 0.83f, centerY, path, baseX - radius * 0.075f);
        PathMoves.lineAbove(radius, 0.825f, centerY, path, baseX - radius * 0.1f);
        PathMoves.lineAbove(radius, 0.885f, centerY, path, baseX - radius * 0.01f);
        path.quadTo(baseX - radius*0.01f, centerY - radius*0.915f, baseX - radius*0.051f, centerY - radius*0.915f);
        PathMoves.lineAbove(radius, 0.71f, centerY, path, baseX - radius * 0.375f);
        PathMoves.lineAbove(radius, 0.75f, centerY, path, baseX - radius * 0.35f);
        PathMoves.lineAbove(radius, 0.82f, centerY, path, baseX - radius * 0.25f);
        path.quadTo(baseX - radius*0.25f, centerY - radius*0.845f, baseX - radius*0.275f, centerY - radius*0.845f);
        path.close();

        // The filled outline uses the shader set before the path was built. The paint is then
        // reset and, through ColorBuilder.withStyle, filled with colorHex for the foreground.
        canvas.drawPath(path, paint);

        path.reset();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(ColorBuilder.withStyle(paint, style, "#").append(colorHex).toString()));
        drawForeground(canvas);
    }

    // drawBlock - 底色边框内绘制渐变圆角块
    public final void drawBlock(Canvas canvas){
        // Shape type 4: full square in primaryColor with a corner radius of 0.22w. bounds is then
        // pulled in by half of 8% of the height on each side, and a palette-gradient block is
        // drawn on it. For 100 pixels: outer corner 22, inner bounds 4..96, inner corner 20.24.
        bounds.set(0, 0, iconSize, iconSize);
        Paint.Style style = Paint.Style.FILL;
        paint.setColor(Color.parseColor(ColorBuilder.withStyle(paint, style, "#").append(primaryColor).toString()));
        canvas.drawRoundRect(bounds, bounds.width()*0.22f, bounds.width()*0.22f, paint);

        float stroke = bounds.height() * 0.08f;
        bounds.left += stroke / 2;
        bounds.top += stroke / 2;
        bounds.right -= stroke / 2;
        bounds.bottom -= stroke / 2;

        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            if (gradientState[0]==43){
                gradientState[0] = 44;
            }

            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])};
            }

            float[] p = {0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }

        path.reset();
        // The paint is not reset here, so the color set for the outer square stays on it under the
        // shader.
        paint.setStyle(style);
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, bounds.width()*0.22F, bounds.width()*0.22F, paint);

        path.reset();

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setColor(Color.parseColor("#"+colorHex));
        drawForeground(canvas);
    }

    // drawGlossySphere - 带高光的球体
    // 绘制带有高光效果的球体，模拟光泽球体
    public final void drawGlossySphere(Canvas canvas){
        // Shape type 5, drawn in the square inset by 4% on each side. It layers a palette-gradient
        // disc with a white glow (blur 1.5 × inset, no offset), a black disc of radius 0.4w, a
        // white highlight above and left of centre, and a thin black ring on the inner disc. For
        // 100 pixels: outer radius 46, inner radius 36.8, glow blur 6.
        bounds.set(0, 0, iconSize, iconSize);
        float inset = bounds.width() * 0.04f;
        bounds.left += inset;
        bounds.top += inset;
        bounds.right -= inset;
        bounds.bottom -= inset;

        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            // The swap uses the same orientation sets as shape type 20.
            if (gradientState[0]==43&&(config.orientation==1||config.orientation==2)){
                gradientState[0] = 44;
            }else if (gradientState[0]==44&&(config.orientation==0||config.orientation==3)){
                gradientState[0] = 43;
            }
            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])};
            }

            float[] p = new float[]{0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }
        paint.setShader(shader);
        Paint.Style style = Paint.Style.FILL;
        StringBuilder builder = ColorBuilder.withStyle(paint, style, "#");
        paint.setColor(Color.parseColor(builder.append(colorHex).toString()));
        paint.setShadowLayer((inset * 3.0f / 2.0f), 0.0f, 0.0f, Color.parseColor("#FFFFFF"));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width()*0.5f, paint);

        // The reset drops the glow, so the inner disc, the highlight and the ring have no shadow.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width()*0.4f, paint);
        // The highlight gradient runs from (centerX - 0.4w, top + 0.1h) to (centerX, top + 0.5h),
        // half-alpha white fading to transparent at 80% of that line. It fills a circle of radius
        // 0.2w centred at (centerX - 0.2w, top + 0.3h).
        shader = new LinearGradient(bounds.centerX()-bounds.width()*0.4f, bounds.top+bounds.height()*0.1f, bounds.centerX(), bounds.top+bounds.height()*0.5f, new int[]{Color.parseColor("#80FFFFFF"), Color.parseColor("#00FFFFFF")}, new float[]{0.0f, 0.8f}, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawCircle(bounds.centerX()-bounds.width()*0.2f, bounds.top+bounds.height()*0.3f, bounds.width()*0.2f, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The ring is 0.7% of the width, about 0.64 pixels when bounds is 92 wide.
        paint.setStrokeWidth(bounds.width()*0.007f);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width()*0.4f, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setColor(Color.parseColor("#"+colorHex));
        drawForeground(canvas);
    }

    // drawStrokedCard - 带描边的卡片
    // 绘制带渐变描边效果的卡片图标
    public final void drawStrokedCard(Canvas canvas){
        // Shape type 6: one-time stroke setup with a thicker stroke of 10% of innerWidth. Because
        // strokeInitialized is shared, this width applies only if this branch is the first stroked
        // one to run. bounds is then inset by 2.5% of the height on each side and outlined with
        // the palette gradient (43 mapped to 44) at a corner radius of 0.22w.
        if (strokeInitialized){
            strokeInitialized = false;
            strokeWidth = innerWidth * 0.1f;
            strokeRect.set(strokeRect.left+strokeWidth/2, strokeRect.top+strokeWidth/2, strokeRect.right-strokeWidth/2, strokeRect.bottom-strokeWidth/2);
            innerWidth = strokeRect.width();
        }

        PaintUtils.applyColor(new StringBuilder("#"), primaryColor, paint);
        bounds.set(0, 0, iconSize, iconSize);
        float inset = bounds.height() * 0.05f;
        bounds.left += inset / 2.0f;
        bounds.top += inset / 2.0f;
        bounds.right -= inset / 2.0f;
        bounds.bottom -= inset / 2.0f;

        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            if (gradientState[0]==43){
                gradientState[0] = 44;
            }

            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])};
            }

            float[] p = {0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }

        path.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, bounds.width()*0.22F, bounds.width()*0.22F, paint);
        // The same paint is switched to FILL with the gradient still set; while the shader is
        // present, colorHex supplies only alpha.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        paint.setColor(Color.parseColor("#"+colorHex));
        drawForeground(canvas);
    }

    //drawLayeredCard - 分层卡片
    // 绘制带阴影和层叠效果的卡片
    public final void drawLayeredCard(Canvas canvas){
        // Shape type 7: two transparent rounded rectangles, offset from each other by
        // shadowOffset, carry a light shadow up and to the left and a dark shadow down and to the
        // right. A primaryColor card is drawn over them, and the foreground gets the palette
        // gradient. For 100 pixels: bounds 6..94, first rect (6, 6, 88, 88), second rect (12, 12,
        // 94, 94), corner 25.
        bounds.set(0, 0, iconSize, iconSize);
        float shadowSize = bounds.width() * 0.05f;
        float shadowOffset = bounds.width() * 0.06f;
        float cornerRadius = bounds.width() * 0.25f;
        bounds.left += shadowOffset;
        bounds.top += shadowOffset;
        bounds.right -= shadowOffset;
        bounds.bottom -= shadowOffset;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#00000000"));
        paint.setShadowLayer(shadowSize, -shadowSize / 3.0f, -shadowSize / 3.0f, Color.parseColor("#80FFFFFF"));
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right-shadowOffset, bounds.bottom-shadowOffset, cornerRadius, cornerRadius, paint);
        paint.setColor(Color.parseColor("#00000000"));
        paint.setShadowLayer(shadowSize, shadowSize / 3.0f, shadowSize / 3.0f, Color.parseColor("#80000000"));
        canvas.drawRoundRect(bounds.left+shadowOffset, bounds.top+shadowOffset, bounds.right, bounds.bottom, cornerRadius, cornerRadius, paint);

        // A further 4% inset for the visible card: 0.04 × 88 = 3.52, so bounds becomes
        // 9.52..90.48, while the corner radius stays 25, taken from the full width.
        float inset = bounds.width() * 0.04f;
        bounds.left += inset;
        bounds.top += inset;
        bounds.right -= inset;
        bounds.bottom -= inset;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        PaintUtils.applyColor(new StringBuilder("#"), primaryColor, paint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        gradientState = new int[2];
        setColorForIP13(canvas);
        if (gradientState!=null){
            // Swap rule here: 44 becomes 43 for orientation 0, and 43 becomes 44 for orientation
            // 1; other orientations keep the entry.
            if (gradientState[0]==44&&config.orientation==0){
                gradientState[0] = 43;
            }else if (gradientState[0]==43&&config.orientation==1){
                gradientState[0] = 44;
            }

            int[] colors;
            if (gradientState[1]>=180){
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0])};
                gradientState[1] = Math.abs(gradientState[1]-180);
            }else {
                colors = new int[]{PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[0]), PaintUtils.parseHex(new StringBuilder("#"), ((String[]) GradientPalette.gradients.get(gradientState[0]))[1])};
            }

            float[] p = {0.0f, 1.0f};
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            switch (gradientState[1]) {
                case 0:
                    shader = new LinearGradient(bounds.left, bounds.height() / 2.0f, bounds.right, bounds.height() / 2.0f, colors, p, tileMode);
                    break;
                case 45:
                    shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom, colors, p, tileMode);
                    break;
                case 90:
                    shader = new LinearGradient(bounds.width() / 2.0f, bounds.top, bounds.width() / 2.0f, bounds.bottom, colors, p, tileMode);
                    break;
                case 135:
                    shader = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.bottom, colors, p, tileMode);
                    break;
            }
        }
        path.reset();
        // After the reset the paint keeps its default opaque color, so the gradient is drawn at
        // full alpha for the foreground.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        drawForeground(canvas);
    }

    // drawTwoToneCard - 上亮下暗阴影的凸起卡片
    public final void drawTwoToneCard(Canvas canvas){
        // Shape type 8: a light shadow from an upper rectangle and a dark shadow from a lower one
        // frame a primaryColor card, with no gradient. For 100 pixels: bounds 6..94, upper rect
        // (6, 6, 94, 70), lower rect (6, 30, 94, 94), shadow blur 5 with a 2.5-pixel offset up or
        // down, card bounds 9.52..90.48 with corner 25.
        bounds.set(0, 0, iconSize, iconSize);
        float shadowSize = bounds.width() * 0.1f;
        float shadowOffset = bounds.width() * 0.06f;
        float cornerRadius = bounds.width() * 0.25f;
        bounds.left += shadowOffset;
        bounds.top += shadowOffset;
        bounds.right -= shadowOffset;
        bounds.bottom -= shadowOffset;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#00000000"));
        paint.setShadowLayer(shadowSize / 2.0f, 0.0f, -shadowSize / 4.0f, Color.parseColor("#99FFFFFF"));
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom-shadowOffset*4.0f, cornerRadius, cornerRadius, paint);
        paint.setColor(Color.parseColor("#00000000"));
        paint.setShadowLayer(shadowSize / 2.0f, 0.0f, shadowSize / 4.0f, Color.parseColor("#80000000"));
        canvas.drawRoundRect(bounds.left, bounds.top+shadowOffset*4.0f, bounds.right, bounds.bottom, cornerRadius, cornerRadius, paint);

        float inset = bounds.width() * 0.04f;
        bounds.left += inset;
        bounds.top += inset;
        bounds.right -= inset;
        bounds.bottom -= inset;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        PaintUtils.applyColor(new StringBuilder("#"), primaryColor, paint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        path.reset();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#"+colorHex));
        drawForeground(canvas);
    }

    // drawGradientPanel - 渐变面板
    // 绘制带渐变效果的面板图标
    public final void drawGradientPanel(Canvas canvas){
        // Shape type 9: the first rounded square uses bounds as it stands from the constructor or
        // an earlier draw. bounds is then reset and inset by 2% on each side for a vertical
        // gradient from colorGrid() row 0.
        PaintUtils.applyColor(new StringBuilder("#"), primaryColor, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, bounds.width()*0.22F, bounds.width()*0.22F, paint);

        bounds.set(0, 0, iconSize, iconSize);
        float inset = bounds.width() * 0.02f;
        bounds.left += inset;
        bounds.top += inset;
        bounds.right -= inset;
        bounds.bottom -= inset;

        shader = new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom,
                new int[]{PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][0]), PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[0][1])},
                new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, bounds.width()*0.22F, bounds.width()*0.22F, paint);

        // A second vertical gradient, from row 1 with stops at 0 and 0.6, is left on the paint for
        // the foreground, so colorGrid() needs at least two rows of two entries or this throws an
        // ArrayIndexOutOfBoundsException.
        shader = new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom,
                new int[]{PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[1][0]), PaintUtils.parseHex(new StringBuilder("#"), config.colorGrid()[1][1])},
                new float[]{0.0f, 0.6f}, Shader.TileMode.CLAMP);

        path.reset();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        drawForeground(canvas);
    }

    // 仅首次调用时向外扩展描边区域
    public final void expandBounds(float f) {
        // Grows strokeRect outward by f on each side the first time it is called, updating
        // innerWidth to match; later calls are ignored. Example: width 76 and f = 2 give width 80.
        // A negative f shrinks it instead, still only once.
        if (!expanded){
            expanded = true;
            strokeRect.set(strokeRect.left-f, strokeRect.top-f, strokeRect.right+f, strokeRect.bottom+f);
            innerWidth = strokeRect.width();
        }
    }

    public final void setGradientState(int i, int i2) {
        // Writes the palette entry and angle into the current gradientState. The array exists only
        // after a drawing branch has allocated it, so a call before the first such branch throws a
        // NullPointerException.
        gradientState[0] = i;
        gradientState[1] = i2;
    }

    /**
     * Subclass drawing methods, each called with a paint already set up by the branch.
     * drawFillContent is used by shape types 1, 24 and 34, drawStrokeContent by the stroked types
     * 2, 16, 17 and 35, and drawForeground by the other drawing types.
     */
    public abstract void drawFillContent(Canvas canvas);
    public abstract void drawStrokeContent(Canvas canvas);
    public abstract void drawForeground(Canvas canvas);
    /**
     * Called by every palette-gradient branch right after a fresh two-slot gradientState is
     * allocated and before that array is read; setGradientState is the setter for those two slots.
     */
    public abstract void setColorForIP13(Canvas canvas);
}
