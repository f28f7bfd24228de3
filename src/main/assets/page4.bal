PanelWrapper Options_Panel 0 0 310 330 true
  ButtonWrapper RemoveFavourites 10 5 290 40 true Remove all Favourites
  ButtonWrapper RemoveSeriesLink 10 50 290 40 true Remove all Series Links
  ButtonWrapper DB_Check 10 95 290 40 true DB Check
  ButtonWrapper FavToCalendar 10 140 290 40 true Add Favourites to Calendar
  ButtonWrapper FavRemoveFromCalendar 10 185 290 40 true Remove Favourites from Calendar
  CompoundButtonWrapper$ToggleButtonWrapper pb_ShowFavsFirst 10 230 290 40 true Show Favourites first
  ButtonWrapper pb_About 10 275 290 40 true About
PanelWrapper About_Panel 0 0 310 330 false
  LabelWrapper Version_Label 10 10 290 30 true Application Version :
  LabelWrapper Web_Label 10 50 290 30 true www.app-site.example
  LabelWrapper TwitterLabel 10 90 290 30 true @example_account
  ButtonWrapper pb_Close_About_Panel 10 275 290 40 true Close
WebViewWrapper WebView1 0 0 310 330 false
