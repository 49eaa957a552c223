/*
 * A compound row that inflates the tasklayout resource into itself and fills its name and point
 * TextViews from XML attributes. The constructors read the attributes into fields, then call
 * refreshViews once to push the text, pixel text sizes and a check icon onto the views. After
 * that, setDone is the only shown method that changes what is displayed, swapping between the grey
 * and yellow icons. The name, point and size setters update fields only.
 */
package com.lanvoro.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvoro.android.R;

public class TaskView extends RelativeLayout {
	
	/**
	 * Chooses the icon next to the point text: grey while false, yellow once true.
	 */
	private boolean done = false;
	 // entity attributes
	private String taskName;
    /**
     * Sizes are in pixels and applied with COMPLEX_UNIT_PX, so the default of 15 means 15 px
     * whatever the density.
     */
    private float taskNameSize = 15;
    private String taskPoint;
    private float taskPointSize = 15;
    
    // taskname textview
    private TextView nameView ;
    private TextView pointView;

    public TaskView(Context context) {
       this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       initViews(context, attrs, defStyle,0);
    }

    /**
     * The four-argument View constructor exists only from Lollipop onward, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TaskView(Context context, AttributeSet attrs, int defStyle, int defRes) {
       super(context, attrs, defStyle, defRes);
       initViews(context, attrs, defStyle, defRes);
    }     

    private void initViews(Context context, AttributeSet attrs, int defStyle, int defRes) {
       LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Attaching to this view makes the layout's children its children, so findViewById on the
       // returned view finds them.
       View view = inflater.inflate(R.layout.tasklayout, this, true);
       nameView = (TextView) view.findViewById(R.id.taskname);
       pointView = (TextView) view.findViewById(R.id.taskpoint);

       // Attributes are matched by index in the taskview styleable: 0 is the name, 1 the point
       // text, 2 the name size and 3 the point size.
       TypedArray a  = context.getTheme().obtainStyledAttributes(attrs, R.styleable.taskview, defStyle, defRes);
       final int N = a.getIndexCount();
       for (int i = 0; i < N; i++){
           int attr = a.getIndex(i);
           switch (attr) {
              case 0:
                  taskName = a.getString(attr);
                  break;
              case 1:
                  taskPoint = a.getString(attr);
                  break;
              case 2:
                  // If the attribute is absent the loop never reaches it and the size keeps its
                  // 15 px initial value.
                  taskNameSize =a.getDimension(attr, 15);
                  break;
              case 3:
                  // getDimension converts the attribute's unit to pixels. For example, 14sp at a
                  // scaled density of 2 becomes 28 px.
                  taskPointSize =a.getDimension(attr, 15);
              default:
            break;
         }

      }
      a.recycle();
      refreshViews();
    }

    /**
     * This must run after the TextViews are found and the attributes are read, because it uses
     * both the views and the stored fields.
     */
    private void refreshViews() {
        nameView.setText(taskName);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, taskNameSize);    
        pointView.setText(taskPoint);
        pointView.setTextSize(TypedValue.COMPLEX_UNIT_PX, taskPointSize);
        if (!done) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check_circle_gray_24dp);       
            // setCompoundDrawables uses the drawable's own bounds, so without setting them the
            // icon would have zero size and not appear.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            pointView.setCompoundDrawables(null,null,drawable,null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check_circle_yellow_24dp);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            pointView.setCompoundDrawables(null,null,drawable,null);	
        }
    }
    
    public String getTaskName() {
        return taskName;
    }
    
    public float getTaskNameSize() {
        return taskNameSize;
    }
    
    public String getTaskPoint() {
        return taskPoint;
    }
    
    public float getTaskPointSize() {
        return taskPointSize;
    }
    
    public void setDone(boolean done) {
        // Unlike the other setters, this updates the icon on screen immediately rather than
        // changing only a field.
        this.done = done;
        if (!this.done) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check_circle_gray_24dp);       
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            pointView.setCompoundDrawables(null,null,drawable,null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check_circle_yellow_24dp);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            pointView.setCompoundDrawables(null,null,drawable,null);		
        }
    }
    
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    
    public void setTaskNameSize(float taskNameSize) {
        this.taskNameSize = taskNameSize;
    }
    
    public void setTaskPoint(String taskPoint) {
        this.taskPoint = taskPoint;
    }
    
    public void setTaskPointSize(float taskPointSize) {
        this.taskPointSize = taskPointSize;
    }

}
