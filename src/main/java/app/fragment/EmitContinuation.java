package app.fragment;
