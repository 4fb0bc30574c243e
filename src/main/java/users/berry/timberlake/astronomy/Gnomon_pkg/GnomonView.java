/*
 * Declares the simulation's windows as one indented text, which the base View's add turns into
 * elements. The first frame holds the 3D scene of the gnomon with its sun, shadows and traces, the
 * play and parameter controls, and the options menus. The second, the Earth window, shows the
 * globe and is visible only while showEarth is true. Sliders, fields and checkboxes write the
 * model field they name, and then action, dragaction, actionOn or actionOff names the method to
 * call.
 */
package users.berry.timberlake.astronomy.Gnomon_pkg;

import java.awt.Frame;

import org.colos.ejs.library.View;

/**
 * The main window, with the gnomon's scene, its controls and menus, and the Earth window. Each line is
 * an element, inside the one above it that is indented less: its type, its id and what binds it to the
 * model, by default the variable of its id. Texts, tooltips, formats and images come from setViewLocale.
 */
class GnomonView extends View {

  GnomonView(GnomonSimulation _simulation, String _viewId, Frame _mainFrame) {
    super(_simulation, _viewId, _mainFrame);
    // Both windows bind the same d and latitude fields, so a change made in one shows in the other
    // after the update. Sliders run dragaction while the thumb moves and action when it is let go,
    // so drag or dragDay set the dragging flag that keeps the scene opaque, and release clears it.
    // The start/stop button is bound to the simulation's isPaused, so a click while paused runs
    // play, and otherwise pause. Ids such as oneDayBox differ from their field, so they name it
    // with variable=.
    add("""
Frame gnomonFrame
 DrawingPanel3D gnomonDrawingPanel3D
  Points trueSun color=#ffb000
  Plane horizonPlane transparent=transparent color=#80c080
  SegmentSet hourlyShadows visible=showHourlyShadows color=#a0a0a0
  Segment trueSunShadow visible=up
  Segment northArrow visible=showNorth color=#ff0000
  Text northLabel visible=showNorth color=#ff0000
  Segment gnomonLine visible=gnomon
  Segment sundialLine visible=sundial
  Segment trueSunLine visible=up color=#ffb000
  Points meanSun visible=useMeanSun color=#0000ff
  Segment meanSunShadow visible=meanUp color=#0000ff
  Segment meanSunLine visible=meanUp color=#0000ff
  Trace timeTrace color=#c00000
  Trace dayTrace connected=connectTrace color=#8000c0
 Panel controlPanel position=South
  Panel buttonsPanel layout=1,0
   TwoStateButton startStopButton variable=isPaused actionOn=play actionOff=pause
   Button stepButton action=step
   Button resetButton action=reset
   Button clearTracesButton action=clearTraces
  Panel paramsPanel layout=0,1
   Panel timePanel
    Label timeLabel
    Slider timeSlider variable=t maximum=24 dragaction=drag action=release
    NumberField timeValue variable=t
   Panel dayPanel
    Label dayLabel
    Slider daySlider variable=d maximum=365 dragaction=dragDay action=release
    NumberField dayValue variable=d
   Panel latPanel
    Label latLabel
    Slider latSlider variable=latitude minimum=-90 maximum=90 dragaction=drag action=release
    NumberField latValue variable=latitude
 MenuBar gnomonMenuBar
  Menu optionsMenu
   CheckBox oneDayBox variable=oneDay
   CheckBox useMeanSun
   CheckBox traceShadow
   CheckBox showNorth
   CheckBox showEarth
   CheckBox showHourlyShadows
   CheckBox sundialBox variable=sundial
   Menu selectDayMenu
    RadioButton radioButtonVE action=vernalEquinox
    RadioButton radioButtonSS action=summerSolstice
    RadioButton radioButtonAE action=autumnalEquinox
    RadioButton radioButtonWS action=winterSolstice
  Menu extraOptionsMenu
   CheckBox connectTraceBox variable=connectTrace
   CheckBox useTransparencyBox variable=useTransparency
Frame earthFrame visible=showEarth
 DrawingPanel3D earthDrawingPanel3D
  Trace eclipticCircle visible=showEcliptic color=#c0a000
  Segment sunbeam visible=showSunLine color=#ffb000
  Group earthGroup
   Sphere earthSphere color=#0000ff
   Segment earthGnomon visible=gnomon
   Segment earthSundial visible=sundial
   Plane earthHorizon visible=showHorizon transparent=transparent color=#80c080
   Segment northArrowEarth visible=showNorthArrow color=#ff0000
   Text northLabelEarth visible=showNorthArrow color=#ff0000
  Trace sunPath visible=showSunPath color=#ff6000
 Panel topPanelEarth position=North layout=0,1
  Panel latEarthPanel
   Label latLabel2
   Slider latSlider2 variable=latitude minimum=-90 maximum=90 dragaction=drag action=release
   NumberField latValue2 variable=latitude
  Panel dayPanelEarth
   Label dayLabel2
   Slider daySlider2 variable=d maximum=365 dragaction=dragDay action=release
   NumberField dayValue2 variable=d
 MenuBar earthMenuBar
  Menu earthMenu
   CheckBox rotateEarth
   CheckBox showSunLine
   CheckBox showSunPath
   CheckBox showEcliptic
   CheckBox showHorizon
   CheckBox showNorthArrow
    """);
  }
}
